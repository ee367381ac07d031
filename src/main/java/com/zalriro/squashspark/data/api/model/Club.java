/*
 * Club model filled by Gson from JSON that can also be written to an Android Parcel. writeToParcel
 * and the Parcel constructor must stay in step: both handle thirteen strings, then three ints,
 * then two Target values, in the same order. Reordering either side shifts every later read. Only
 * those eighteen fields survive a parcel copy. Pwd, MsgList, LastWeekActiveTarget and the four
 * week count and total strings come back null in the copy.
 */
package com.zalriro.squashspark.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Club implements Parcelable {


    private String OwnerID;
    private String HeadIcon;
    private String CreateTime;
    private String UpdateTime;
    /**
     * Gson reads this from the JSON key ClubMemberCount, while the Java name stays MemberCount.
     */
    @SerializedName("ClubMemberCount")
    private int MemberCount;  //社团人数
    private int UseType;
    private Target WeekTarget;   //本周目标活动
    private Target CurWeekActiveTarget;
    private Target LastWeekActiveTarget;  //上周目标活动
    private int RankNo;
    private String Recommend;
    /**
     * The week counts and totals are Strings, not numbers; nothing in this class converts them.
     */
    private String LastWeekFinishedCount;
    private String LastWeekTotalActive;
    private String CurWeekTotalActive;
    private String CurWeekFinishedCount;
    private String Duration;
    /**
     * Pwd and MsgList are set only by Gson or the setters; the parcel path leaves them null.
     */
    private String Pwd;
    private List<Message> MsgList;
    private String ID;
    private String Name;
    private String Describe;
    private String Banner;
    private String Address;
    private String ClubPhone;
    private String PersonalPhone;


    public Club() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. For example, MemberCount is the first int
     * read because it is the first int written.
     */
    protected Club(Parcel in) {
        ID = in.readString();
        OwnerID = in.readString();
        Name = in.readString();
        Describe = in.readString();
        Banner = in.readString();
        HeadIcon = in.readString();
        Address = in.readString();
        ClubPhone = in.readString();
        PersonalPhone = in.readString();
        Recommend = in.readString();
        CreateTime = in.readString();
        UpdateTime = in.readString();
        Duration = in.readString();
        MemberCount = in.readInt();
        UseType = in.readInt();
        RankNo = in.readInt();
        // readParcelable needs Target's class loader to find its CREATOR. The qualified name here
        // and the short name below refer to the same class in this package.
        WeekTarget = in.readParcelable(com.zalriro.squashspark.data.api.model.Target.class.getClassLoader());
        CurWeekActiveTarget = in.readParcelable(Target.class.getClassLoader());
    }

    /**
     * Android rebuilds a Club from a Parcel through this static field, which must be named
     * CREATOR.
     */
    public static final Creator<Club> CREATOR = new Creator<Club>() {
        @Override
        public Club createFromParcel(Parcel in) {
            return new Club(in);
        }

        @Override
        public Club[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel code to fill.
            return new Club[size];
        }
    };

    public String getAddress() {
        return Address;
    }

    public String getBanner() {
        return Banner;
    }

    public String getClubPhone() {
        return ClubPhone;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public Target getCurWeekActiveTarget() {
        return CurWeekActiveTarget;
    }

    public String getCurWeekFinishedCount() {
        return CurWeekFinishedCount;
    }

    public String getCurWeekTotalActive() {
        return CurWeekTotalActive;
    }

    public String getDescribe() {
        return Describe;
    }

    public String getDuration() {
        return Duration;
    }

    public String getHeadIcon() {
        return HeadIcon;
    }

    public String getID() {
        return ID;
    }

    /**
     * Null after a parcel copy, since LastWeekActiveTarget is not written to the parcel.
     */
    public Target getLastWeekActiveTarget() {
        return LastWeekActiveTarget;
    }

    public String getLastWeekFinishedCount() {
        return LastWeekFinishedCount;
    }

    public String getLastWeekTotalActive() {
        return LastWeekTotalActive;
    }

    /**
     * Returns 0 when the reply had no ClubMemberCount, because the int field keeps its default.
     */
    public int getMemberCount() {
        return MemberCount;
    }

    /**
     * Null after a parcel copy, since MsgList is not written to the parcel.
     */
    public List<Message> getMsgList() {
        return MsgList;
    }

    public String getName() {
        return Name;
    }

    public String getOwnerID() {
        return OwnerID;
    }

    public String getPersonalPhone() {
        return PersonalPhone;
    }

    public String getPwd() {
        return Pwd;
    }

    public int getRankNo() {
        return RankNo;
    }

    public String getRecommend() {
        return Recommend;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getUseType() {
        return UseType;
    }

    public Target getWeekTarget() {
        return WeekTarget;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setBanner(String Banner) {
        this.Banner = Banner;
    }

    public void setClubPhone(String ClubPhone) {
        this.ClubPhone = ClubPhone;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCurWeekActiveTarget(Target CurWeekActiveTarget) {
        this.CurWeekActiveTarget = CurWeekActiveTarget;
    }

    public void setCurWeekFinishedCount(String CurWeekFinishedCount) {
        this.CurWeekFinishedCount = CurWeekFinishedCount;
    }

    public void setCurWeekTotalActive(String CurWeekTotalActive) {
        this.CurWeekTotalActive = CurWeekTotalActive;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public void setDuration(String Duration) {
        this.Duration = Duration;
    }

    public void setHeadIcon(String HeadIcon) {
        this.HeadIcon = HeadIcon;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLastWeekActiveTarget(Target LastWeekActiveTarget) {
        this.LastWeekActiveTarget = LastWeekActiveTarget;
    }

    public void setLastWeekFinishedCount(String LastWeekFinishedCount) {
        this.LastWeekFinishedCount = LastWeekFinishedCount;
    }

    public void setLastWeekTotalActive(String LastWeekTotalActive) {
        this.LastWeekTotalActive = LastWeekTotalActive;
    }

    public void setMemberCount(int MemberCount) {
        this.MemberCount = MemberCount;
    }

    public void setMsgList(List<Message> MsgList) {
        this.MsgList = MsgList;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setOwnerID(String OwnerID) {
        this.OwnerID = OwnerID;
    }

    public void setPersonalPhone(String PersonalPhone) {
        this.PersonalPhone = PersonalPhone;
    }

    public void setPwd(String Pwd) {
        this.Pwd = Pwd;
    }

    public void setRankNo(int RankNo) {
        this.RankNo = RankNo;
    }

    public void setRecommend(String Recommend) {
        this.Recommend = Recommend;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUseType(int UseType) {
        this.UseType = UseType;
    }

    public void setWeekTarget(Target WeekTarget) {
        this.WeekTarget = WeekTarget;
    }
    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(OwnerID);
        dest.writeString(Name);
        dest.writeString(Describe);
        dest.writeString(Banner);
        dest.writeString(HeadIcon);
        dest.writeString(Address);
        dest.writeString(ClubPhone);
        dest.writeString(PersonalPhone);
        dest.writeString(Recommend);
        dest.writeString(CreateTime);
        dest.writeString(UpdateTime);
        dest.writeString(Duration);
        dest.writeInt(MemberCount);
        dest.writeInt(UseType);
        dest.writeInt(RankNo);
        // flags is passed on so that each Target writes itself with the same flags.
        dest.writeParcelable(WeekTarget,flags);
        dest.writeParcelable(CurWeekActiveTarget,flags);
    }
}
