/*
 * Holds one friend entry of seven string fields plus a string `first` and an int item type, and
 * carries all nine across Android Parcels. The Parcel constructor and writeToParcel must handle
 * the same values in the same order, because a Parcel stores no field names. CREATOR is the entry
 * point the platform uses to rebuild an instance. The no-argument constructor leaves every field
 * null and the item type at 0.
 */
package com.zalriro.squashspark.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendBean implements Parcelable {
    private String FriendID;
    private String FriendUserName;
    private String FriendIcon;
    private String Type;
    private String Flag;
    private String CreateTime;
    private String UpdateTime;

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method and not the other shifts every later value into the wrong field.
     */
    protected FriendBean(Parcel in) {
        FriendID = in.readString();
        FriendUserName = in.readString();
        FriendIcon = in.readString();
        Type = in.readString();
        Flag = in.readString();
        CreateTime = in.readString();
        UpdateTime = in.readString();
        // `first` and mItemType are declared further down the class, but they still travel in the
        // parcel, last, after UpdateTime.
        first = in.readString();
        mItemType = in.readInt();
    }

    public static final Creator<FriendBean> CREATOR = new Creator<FriendBean>() {
        @Override
        public FriendBean createFromParcel(Parcel in) {
            return new FriendBean(in);
        }

        @Override
        public FriendBean[] newArray(int size) {
            return new FriendBean[size];
        }
    };



    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    private String first;

    public FriendBean() {
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getFlag() {
        return Flag;
    }

    public String getFriendID() {
        return FriendID;
    }

    public String getFriendIcon() {
        return FriendIcon;
    }

    public String getFriendUserName() {
        return FriendUserName;
    }

    public String getType() {
        return Type;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public void setFriendID(String FriendID) {
        this.FriendID = FriendID;
    }

    public void setFriendIcon(String FriendIcon) {
        this.FriendIcon = FriendIcon;
    }

    public void setFriendUserName(String FriendUserName) {
        this.FriendUserName = FriendUserName;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    /**
     * Stores the given int unchanged; getItemType returns it and writeToParcel writes it as the
     * final parcel value.
     */
    public void setItemType(int itemViewTypeHeader) {
        mItemType=itemViewTypeHeader;
    }


    public int getItemType() {
        return mItemType;
    }

    private int mItemType;

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FriendID);
        dest.writeString(FriendUserName);
        dest.writeString(FriendIcon);
        dest.writeString(Type);
        dest.writeString(Flag);
        dest.writeString(CreateTime);
        dest.writeString(UpdateTime);
        dest.writeString(first);
        dest.writeInt(mItemType);
    }
}
