/*
 * Holds three goal values (duration as a long, swings and active days as ints) and can be passed
 * through Android Parcels. writeToParcel and the Parcel constructor must read and write the fields
 * in the same order.
 */
package com.zalriro.squashspark.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Target implements Parcelable{

    private long Duration;
    private int Swings;
    private int ActiveDays;

    public long getDuration() {
        return Duration;
    }

    public void setDuration(long Duration) {
        this.Duration = Duration;
    }

    public int getSwings() {
        return Swings;
    }

    public void setSwings(int Swings) {
        this.Swings = Swings;
    }

    public int getActiveDays() {
        return ActiveDays;
    }

    public void setActiveDays(int activeDays) {
        ActiveDays = activeDays;
    }

    public Target() {
    }

    /**
     * Reads in the exact order writeToParcel writes: long, int, int. Reordering either side
     * without the other shifts every later value.
     */
    protected Target(Parcel in) {
        Duration = in.readLong();
        Swings = in.readInt();
        ActiveDays = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel. newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<Target> CREATOR = new Creator<Target>() {
        @Override
        public Target createFromParcel(Parcel in) {
            return new Target(in);
        }

        @Override
        public Target[] newArray(int size) {
            return new Target[size];
        }
    };

    /**
     * Returns 0 because the object holds only primitives and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(Duration);
        dest.writeInt(Swings);
        dest.writeInt(ActiveDays);
    }
}
