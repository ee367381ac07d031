/*
 * Holds one play session as eight strings: date, duration, sport duration, start and end times,
 * id, result and swings. It uses the same field names as GameHistory but keeps every value as a
 * String, while GameHistory stores Result and Swings as int, so copying between the two needs
 * parsing. It has no list item type and no logic.
 */
package com.zalriro.squashspark.data.api.model;

public class PlayDataBean {


    private String Date;
    private String Duration;
    private String EndTime;
    private String ID;
    /**
     * Result is text here, so a caller comparing it with an int must parse it first, and an unset
     * value is null, not 0.
     */
    private String Result;
    private String SportDuration;
    private String StartTime;
    private String Swings;

    public String getDate() {
        return Date;
    }

    public String getDuration() {
        return Duration;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getID() {
        return ID;
    }

    public String getResult() {
        return Result;
    }

    public String getSportDuration() {
        return SportDuration;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getSwings() {
        return Swings;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public void setDuration(String Duration) {
        this.Duration = Duration;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setSportDuration(String SportDuration) {
        this.SportDuration = SportDuration;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setSwings(String Swings) {
        this.Swings = Swings;
    }
}
