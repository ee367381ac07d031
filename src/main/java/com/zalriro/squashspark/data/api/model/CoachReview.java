/*
 * Plain holder for one coach review, with all nine fields stored as Strings and a getter and
 * setter for each.
 */
package com.zalriro.squashspark.data.api.model;

public class CoachReview {

    /**
     * ClubID and UserID are kept as given; nothing here links them to Club or user objects.
     */
    private String ClubID;
    /**
     * Java allows a field to share its class's name; getCoachReview returns this text field, not a
     * CoachReview object.
     */
    private String CoachReview;
    private String Course;
    private String CreateTime;
    private String ID;
    private String Suggestion;
    private String UserID;
    /**
     * Year and YearWeek are Strings, so sorting them compares text; for example, "9" sorts after
     * "10".
     */
    private String Year;
    private String YearWeek;

    public String getClubID() {
        return ClubID;
    }

    public String getCoachReview() {
        return CoachReview;
    }

    public String getCourse() {
        return Course;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getID() {
        return ID;
    }

    public String getSuggestion() {
        return Suggestion;
    }

    public String getUserID() {
        return UserID;
    }

    public String getYear() {
        return Year;
    }

    public String getYearWeek() {
        return YearWeek;
    }

    public void setClubID(String ClubID) {
        this.ClubID = ClubID;
    }

    public void setCoachReview(String CoachReview) {
        this.CoachReview = CoachReview;
    }

    public void setCourse(String Course) {
        this.Course = Course;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setSuggestion(String Suggestion) {
        this.Suggestion = Suggestion;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setYear(String Year) {
        this.Year = Year;
    }

    public void setYearWeek(String YearWeek) {
        this.YearWeek = YearWeek;
    }
}
