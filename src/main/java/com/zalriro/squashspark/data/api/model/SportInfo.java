/*
 * Holds a user's summary figures as Strings: train and play counts, maximum speed and strength,
 * total swings and play wins. It implements Parcelable, reading and writing in declaration order
 * from TrainTimes to PlayWinTimes, so the constructor and writeToParcel must stay in step.
 */
package com.zalriro.squashspark.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SportInfo implements Parcelable {

    /**
     * Counts and maxima are kept as text, so any sum, comparison or ratio, such as wins over
     * PlayTimes, requires parsing first. A null or non-numeric value fails at that parsing step,
     * not here.
     */
    private String TrainTimes;
    private String PlayTimes;
    private String MaxSpeed;
    private String MaxStrength;
    private String TotalSwings;
    //对战胜利场数
    private String PlayWinTimes;

    public SportInfo() {
    }

    /**
     * Six readString calls match the six writeString calls below. A field added to only one side
     * leaves the two out of step.
     */
    protected SportInfo(Parcel in) {
        TrainTimes = in.readString();
        PlayTimes = in.readString();
        MaxSpeed = in.readString();
        MaxStrength = in.readString();
        TotalSwings = in.readString();
        PlayWinTimes = in.readString();
    }

    public static final Creator<SportInfo> CREATOR = new Creator<SportInfo>() {
        @Override
        public SportInfo createFromParcel(Parcel in) {
            return new SportInfo(in);
        }

        @Override
        public SportInfo[] newArray(int size) {
            return new SportInfo[size];
        }
    };

    public String getMaxSpeed() {
        return MaxSpeed;
    }

    public String getMaxStrength() {
        return MaxStrength;
    }

    public String getPlayTimes() {
        return PlayTimes;
    }

    public String getPlayWinTimes() {
        return PlayWinTimes;
    }

    public String getTotalSwings() {
        return TotalSwings;
    }

    public String getTrainTimes() {
        return TrainTimes;
    }

    public void setMaxSpeed(String maxSpeed) {
        MaxSpeed = maxSpeed;
    }

    public void setMaxStrength(String maxStrength) {
        MaxStrength = maxStrength;
    }

    public void setPlayTimes(String playTimes) {
        PlayTimes = playTimes;
    }

    public void setPlayWinTimes(String playWinTimes) {
        PlayWinTimes = playWinTimes;
    }

    public void setTotalSwings(String totalSwings) {
        TotalSwings = totalSwings;
    }

    public void setTrainTimes(String trainTimes) {
        TrainTimes = trainTimes;
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(TrainTimes);
        parcel.writeString(PlayTimes);
        parcel.writeString(MaxSpeed);
        parcel.writeString(MaxStrength);
        parcel.writeString(TotalSwings);
        parcel.writeString(PlayWinTimes);
    }
}
