/*
 * Holds a club's detail record: its profile fields, an owner id, a ranking list of Member entries,
 * and weekly figures for a set target, the current week and the previous week. A target bean of
 * ActiveDays, Duration and Swings describes each week. The current and last weeks also each have a
 * finished count and a total active value. The three nested bean types share one shape but are
 * distinct classes, so a value of one cannot be assigned where another is expected. Apart from
 * UserType, every scalar is a string, so counts and durations need parsing before any arithmetic.
 */
package com.zalriro.squashspark.data.api.model;

import java.util.List;

public class MemberDetail {

    private String Address;
    private String Banner;
    private String ClubPhone;
    private String CreateTime;
    /**
     * This target bean, CurWeekFinishedCount and CurWeekTotalActive form the current-week trio.
     * LastWeekActiveTarget and its two counts below form the same trio for the previous week.
     */
    private CurWeekActiveTargetBean CurWeekActiveTarget;
    /**
     * Counts are strings, so an empty or non-numeric value makes Integer.parseInt throw
     * NumberFormatException; parse with care.
     */
    private String CurWeekFinishedCount;
    private String CurWeekTotalActive;
    private String Describe;
    private String HeadIcon;
    private String ID;
    private LastWeekActiveTargetBean LastWeekActiveTarget;
    private String LastWeekFinishedCount;
    private String LastWeekTotalActive;
    private String Name;
    private String OwnerID;
    private String PersonalPhone;
    private String Pwd;
    /**
     * A list of Member rows. Its order is whatever was set, as nothing here sorts it.
     */
    private List<Member> RankingList;
    private String Recommend;
    private String UpdateTime;
    /**
     * The only int scalar in the record, so it reads as 0 when unset, while every string field
     * reads as null.
     */
    private int UserType;
    /**
     * WeekTarget has the same three fields as the per-week target beans, held in its own class.
     */
    private WeekTargetBean WeekTarget;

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

    public CurWeekActiveTargetBean getCurWeekActiveTarget() {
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

    public String getHeadIcon() {
        return HeadIcon;
    }

    public String getID() {
        return ID;
    }

    public LastWeekActiveTargetBean getLastWeekActiveTarget() {
        return LastWeekActiveTarget;
    }

    public String getLastWeekFinishedCount() {
        return LastWeekFinishedCount;
    }

    public String getLastWeekTotalActive() {
        return LastWeekTotalActive;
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

    /**
     * Returns the list reference held here, so edits by the caller change this object's ranking
     * list too.
     */
    public List<Member> getRankingList() {
        return RankingList;
    }

    public String getRecommend() {
        return Recommend;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getUserType() {
        return UserType;
    }

    public WeekTargetBean getWeekTarget() {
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

    public void setCurWeekActiveTarget(CurWeekActiveTargetBean CurWeekActiveTarget) {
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

    public void setHeadIcon(String HeadIcon) {
        this.HeadIcon = HeadIcon;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLastWeekActiveTarget(LastWeekActiveTargetBean LastWeekActiveTarget) {
        this.LastWeekActiveTarget = LastWeekActiveTarget;
    }

    public void setLastWeekFinishedCount(String LastWeekFinishedCount) {
        this.LastWeekFinishedCount = LastWeekFinishedCount;
    }

    public void setLastWeekTotalActive(String LastWeekTotalActive) {
        this.LastWeekTotalActive = LastWeekTotalActive;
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

    public void setRankingList(List<Member> RankingList) {
        this.RankingList = RankingList;
    }

    public void setRecommend(String Recommend) {
        this.Recommend = Recommend;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public void setWeekTarget(WeekTargetBean WeekTarget) {
        this.WeekTarget = WeekTarget;
    }

    /**
     * Static nested, so it can be created on its own without a MemberDetail instance. ActiveDays,
     * Duration and Swings are all strings.
     */
    public static class CurWeekActiveTargetBean {

        private String ActiveDays;
        private String Duration;
        private String Swings;

        public String getActiveDays() {
            return ActiveDays;
        }

        public String getDuration() {
            return Duration;
        }

        public String getSwings() {
            return Swings;
        }

        public void setActiveDays(String ActiveDays) {
            this.ActiveDays = ActiveDays;
        }

        public void setDuration(String Duration) {
            this.Duration = Duration;
        }

        public void setSwings(String Swings) {
            this.Swings = Swings;
        }
    }

    /**
     * Same fields and accessors as CurWeekActiveTargetBean, but a separate type. A change to one
     * shape must be copied to the others by hand.
     */
    public static class LastWeekActiveTargetBean {

        private String ActiveDays;
        private String Duration;
        private String Swings;

        public String getActiveDays() {
            return ActiveDays;
        }

        public String getDuration() {
            return Duration;
        }

        public String getSwings() {
            return Swings;
        }

        public void setActiveDays(String ActiveDays) {
            this.ActiveDays = ActiveDays;
        }

        public void setDuration(String Duration) {
            this.Duration = Duration;
        }

        public void setSwings(String Swings) {
            this.Swings = Swings;
        }
    }

    /**
     * A third copy of the same three-string shape, used for WeekTarget.
     */
    public static class WeekTargetBean {

        private String ActiveDays;
        private String Duration;
        private String Swings;

        public String getActiveDays() {
            return ActiveDays;
        }

        public String getDuration() {
            return Duration;
        }

        public String getSwings() {
            return Swings;
        }

        public void setActiveDays(String ActiveDays) {
            this.ActiveDays = ActiveDays;
        }

        public void setDuration(String Duration) {
            this.Duration = Duration;
        }

        public void setSwings(String Swings) {
            this.Swings = Swings;
        }
    }
}
