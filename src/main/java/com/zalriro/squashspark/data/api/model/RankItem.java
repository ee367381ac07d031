/*
 * Holds one ranking entry: a user's ID, name and icon, the swing count as text and the maximum
 * speed as a float. It implements Parcelable so the entry can pass through an Android Parcel.
 */
package com.zalriro.squashspark.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RankItem implements Parcelable {

    /**
     * Swings is a String while MaxSpeed is a float, so sorting by swings needs parsing but sorting
     * by speed does not.
     */
    private String Swings;
    private float MaxSpeed;
    private String UserID;
    private String UserName;
    private String Icon;

    public RankItem() {
    }

    /**
     * Must mirror writeToParcel: a String, a float, then three Strings. Reading the float at any
     * other position would misread it and every field after it.
     */
    protected RankItem(Parcel in) {
        Swings = in.readString();
        MaxSpeed = in.readFloat();
        UserID = in.readString();
        UserName = in.readString();
        Icon = in.readString();
    }

    public static final Creator<RankItem> CREATOR = new Creator<RankItem>() {
        @Override
        public RankItem createFromParcel(Parcel in) {
            return new RankItem(in);
        }

        @Override
        public RankItem[] newArray(int size) {
            // Each element of the returned array starts as null.
            return new RankItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIcon() {
        return Icon;
    }

    public float getMaxSpeed() {
        return MaxSpeed;
    }

    public String getSwings() {
        return Swings;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public void setMaxSpeed(float MaxSpeed) {
        this.MaxSpeed = MaxSpeed;
    }

    public void setSwings(String Swings) {
        this.Swings = Swings;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Swings);
        parcel.writeFloat(MaxSpeed);
        parcel.writeString(UserID);
        parcel.writeString(UserName);
        parcel.writeString(Icon);
    }
}
