/*
 * Plain holder for a club news item. Every field, including the times and BannerList, is a String
 * with its own getter and setter.
 */
package com.zalriro.squashspark.data.api.model;

public class ClubNew {

    /**
     * BannerList is a single String, not a list; nothing here splits it.
     */
    private String BannerList;
    private String ClubID;
    private String Content;
    /**
     * CreateTime, StartTime and EndTime are not parsed or compared in this class, so their format
     * is whatever the JSON supplies.
     */
    private String CreateTime;
    private String EndTime;
    /**
     * ID and ClubID are kept exactly as received; nothing here checks them or links them to a Club
     * object.
     */
    private String ID;
    private String Place;
    private String StartTime;
    private String Title;

    public String getBannerList() {
        return BannerList;
    }

    public String getClubID() {
        return ClubID;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getID() {
        return ID;
    }

    public String getPlace() {
        return Place;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setBannerList(String BannerList) {
        this.BannerList = BannerList;
    }

    public void setClubID(String ClubID) {
        this.ClubID = ClubID;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPlace(String Place) {
        this.Place = Place;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
