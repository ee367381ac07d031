/*
 * Holds a user's profile, credentials and equipment, and is filled from JSON through Gson and
 * passed between Android components as a Parcelable. Several fields take JSON keys different from
 * their Java names via SerializedName, so a rename must keep those annotations. writeToParcel and
 * the Parcel constructor form a fixed-order pair: every field they cover is written and read in
 * the same sequence. SportInfo, Racket and Shoes are nested Parcelables restored with their own
 * class loaders. Most accessors are plain getters and setters with no checks.
 */
package com.zalriro.squashspark.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户
 */

public class User implements Parcelable {


    /**
     * Token and headerToken are separate fields. Token comes from the JSON key "Token", while
     * headerToken is filled from the lowercase key "token".
     */
    private String Token;
    private String FirstName;
    private String LastName;
    private String Age;
    private String Gender;
    private String Height;
    private String Weight;
    /**
     * The JSON key is "Handed", so the field name can change as long as the annotation stays.
     */
    @SerializedName("Handed")
    private String Hand;
    private String Training;
    private String Address;
    @SerializedName("token")
    private String headerToken;
    /**
     * Filled from the key "SportInfo". Like racket and shoes, its type must be Parcelable for
     * writeParcelable to accept it.
     */
    @SerializedName("SportInfo")
    private SportInfo sportInfo;

    @SerializedName("Racket")
    private Racket racket;

    @SerializedName("Shoes")
    private Shoes shoes;
    private String openId;
    private String facebookToken;
    private String password;
    private String Birthday;
    private String Type;
    /**
     * Both club lists are lists of strings and are parceled with writeStringList. A null list
     * therefore comes back as null, not as an empty list.
     */
    private List<String> JoinClubList;
    private List<String> AdminClubList;
    private String Icon;
    private String Racquet;
    @SerializedName("Email")
    private String email;
    private String headPath;
    private String key;
    /**
     * The JSON key is "CreateGMTTime". The value is kept as a raw string with no date parsing.
     */
    @SerializedName("CreateGMTTime")
    private String createTime;
    private String ID;
    /**
     * Stored as a string, not a boolean, so callers compare its text.
     */
    private String IsFirstLogin;

    public String getCreateTime() {
        return createTime;
    }

    public String getID() {
        return ID;
    }

    public String getIsFirstLogin() {
        return IsFirstLogin;
    }

    public String getToken() {
        return Token;
    }

    public SportInfo getSportInfo() {
        return sportInfo;
    }

    public void setSportInfo(SportInfo sportInfo) {
        this.sportInfo = sportInfo;
    }


    public String getHeaderToken() {
        return headerToken;
    }

    public void setHeaderToken(String headerToken) {
        this.headerToken = headerToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ID);
        dest.writeString(this.IsFirstLogin);
        dest.writeString(this.Token);
        dest.writeString(this.headerToken);
        dest.writeString(this.key);
        dest.writeString(this.FirstName);
        dest.writeString(this.LastName);
        dest.writeString(this.Age);
        dest.writeString(this.Gender);
        dest.writeString(this.Height);
        dest.writeString(this.Weight);
        dest.writeString(this.Hand);
        dest.writeString(this.Training);
        dest.writeString(this.Address);
        // writeParcelable records the nested object's class name before its data, and records a
        // null as a marker, so a missing sportInfo, racket or shoes reads back as null.
        dest.writeParcelable(this.sportInfo, flags);
        dest.writeParcelable(this.racket, flags);
        dest.writeParcelable(this.shoes, flags);
        dest.writeString(this.openId);
        dest.writeString(this.facebookToken);
        dest.writeString(this.password);
        dest.writeString(this.Birthday);
        dest.writeString(this.Type);
        // Writes -1 for a null list and otherwise the size followed by each string, which
        // createStringArrayList reverses.
        dest.writeStringList(this.JoinClubList);
        dest.writeStringList(this.AdminClubList);
        dest.writeString(this.Icon);
        dest.writeString(this.Racquet);
        dest.writeString(this.email);
        dest.writeString(this.headPath);
        dest.writeString(this.createTime);
    }

    public User() {
    }

    /**
     * Mirrors writeToParcel field by field. Any field added to one method must be added at the
     * same position in the other.
     */
    protected User(Parcel in) {
        this.ID = in.readString();
        this.IsFirstLogin = in.readString();
        this.Token = in.readString();
        this.headerToken = in.readString();
        this.key = in.readString();
        this.FirstName = in.readString();
        this.LastName = in.readString();
        this.Age = in.readString();
        this.Gender = in.readString();
        this.Height = in.readString();
        this.Weight = in.readString();
        this.Hand = in.readString();
        this.Training = in.readString();
        this.Address = in.readString();
        // The class loader of each nested type is passed so that readParcelable can instantiate
        // the recorded class.
        this.sportInfo = in.readParcelable(SportInfo.class.getClassLoader());
        this.racket = in.readParcelable(Racket.class.getClassLoader());
        this.shoes = in.readParcelable(Shoes.class.getClassLoader());
        this.openId = in.readString();
        this.facebookToken = in.readString();
        this.password = in.readString();
        this.Birthday = in.readString();
        this.Type = in.readString();
        // Creates a new ArrayList from the parcel, or null if a null list was written.
        this.JoinClubList = in.createStringArrayList();
        this.AdminClubList = in.createStringArrayList();
        this.Icon = in.readString();
        this.Racquet = in.readString();
        this.email = in.readString();
        this.headPath = in.readString();
        this.createTime = in.readString();
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        IsFirstLogin = isFirstLogin;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getHand() {
        return Hand;
    }

    public void setHand(String hand) {
        Hand = hand;
    }

    public String getTraining() {
        return Training;
    }

    public void setTraining(String training) {
        Training = training;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }


    public Racket getRacket() {
        return racket;
    }

    public void setRacket(Racket racket) {
        this.racket = racket;
    }

    public Shoes getShoes() {
        return shoes;
    }

    public void setShoes(Shoes shoes) {
        this.shoes = shoes;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public List<String> getJoinClubList() {
        return JoinClubList;
    }

    public void setJoinClubList(List<String> joinClubList) {
        JoinClubList = joinClubList;
    }

    public List<String> getAdminClubList() {
        return AdminClubList;
    }

    public void setAdminClubList(List<String> adminClubList) {
        AdminClubList = adminClubList;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getRacquet() {
        return Racquet;
    }

    public void setRacquet(String racquet) {
        Racquet = racquet;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    /**
     * Android looks up this static CREATOR to rebuild users from a Parcel. newArray returns an
     * array of nulls.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
