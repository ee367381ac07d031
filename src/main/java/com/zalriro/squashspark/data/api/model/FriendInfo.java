/*
 * Holds a friend's profile as ten strings and lets it pass through Android Parcels. Age, weight
 * and height are kept as text like the rest. The Parcel constructor reads the values in the order
 * writeToParcel writes them, and CREATOR rebuilds instances from that stream. FriendInfoBean.Info
 * nests one of these as its UserInfo. The no-argument constructor leaves every field null.
 */
package com.zalriro.squashspark.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendInfo implements Parcelable {
    /**
     * Must mirror writeToParcel field for field, with UserName first and Height last. A new field
     * has to go into both methods at the same position, or every value after it is read into the
     * wrong field.
     */
    protected FriendInfo(Parcel in) {
        UserName = in.readString();
        Icon = in.readString();
        Age = in.readString();
        Gender = in.readString();
        Address = in.readString();
        Email = in.readString();
        Birthday = in.readString();
        Handed = in.readString();
        Weight = in.readString();
        Height = in.readString();
    }

    /**
     * The platform finds this field by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<FriendInfo> CREATOR = new Creator<FriendInfo>() {
        @Override
        public FriendInfo createFromParcel(Parcel in) {
            return new FriendInfo(in);
        }

        @Override
        public FriendInfo[] newArray(int size) {
            return new FriendInfo[size];
        }
    };

    public FriendInfo() {
    }

    /**
     * Number-like values such as Age, Weight and Height are strings. Callers must parse them
     * before comparing or computing with them, and any of them can be null.
     */
    private String UserName;
    private String Icon;
    private String Age;
    private String Gender;
    private String Address;
    private String Email;
    private String Birthday;
    private String Handed;
    private String Weight;
    private String Height;

    public String getAddress() {
        return Address;
    }

    public String getAge() {
        return Age;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getEmail() {
        return Email;
    }

    public String getGender() {
        return Gender;
    }

    public String getHanded() {
        return Handed;
    }

    public String getHeight() {
        return Height;
    }

    public String getIcon() {
        return Icon;
    }

    public String getUserName() {
        return UserName;
    }

    public String getWeight() {
        return Weight;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public void setHanded(String Handed) {
        this.Handed = Handed;
    }

    public void setHeight(String Height) {
        this.Height = Height;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setWeight(String Weight) {
        this.Weight = Weight;
    }

    /**
     * 0 means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserName);
        dest.writeString(Icon);
        dest.writeString(Age);
        dest.writeString(Gender);
        dest.writeString(Address);
        dest.writeString(Email);
        dest.writeString(Birthday);
        dest.writeString(Handed);
        dest.writeString(Weight);
        dest.writeString(Height);
    }
}
