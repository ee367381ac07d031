/*
 * Holds one play record as plain fields, each with a getter and a setter, and no logic joins them.
 * Percentages, per-stroke values and the swing count are floats. Every time, date, duration,
 * result and ID value is kept as an unparsed String, so any arithmetic or date handling must parse
 * it first. No setter checks ranges or relations between fields: BackHandPercent and
 * ForeHandPercent are not forced to sum to anything. A new object starts with every float at 0.0
 * and every String null until it is set.
 */
package com.zalriro.squashspark.data.api.model;

public class PlayDetail {
    /**
     * Unset float fields read as 0.0, so a getter cannot tell a value that was never set from a
     * real zero.
     */
    private float BackHandPercent;
    private float ForeHandPercent;
    private float BH_DROP;
    private float BH_DRIVE;
    private float FH_DROP;
    private float FH_DRIVE;
    private float OtherPercent;
    private float SweetHitPercent;
    private float FH_LOB;
    private float BH_LOB;
    private float LobBackPercent;
    private float DropBackPercent;
    private float DriveBackPercent;
    private float LobForePercent;
    private float DropForePercent;
    private float DriveForePercent;
    /**
     * Kept as text; no field here holds a parsed time, and nothing checks that StartTime comes
     * before EndTime.
     */
    private String UploadTime;
    private String EndTime;
    private String StartTime;
    private String Result;
    private String Caroline;
    private String SportDuration;
    /**
     * Stored as a float although setSwings takes an int. The int is widened on assignment, and a
     * count above 16,777,216 may be rounded to a nearby value because a float has a 24-bit
     * mantissa.
     */
    private float Swings;
    /**
     * DurationMinute and Duration are separate Strings with no conversion between them; setting
     * one leaves the other unchanged.
     */
    private String DurationMinute;
    private String Duration;
    private String UserID;
    private String Date;
    private String UpdateTime;
    private String ID;

    public float getBH_DRIVE() {
        return BH_DRIVE;
    }

    public float getBH_DROP() {
        return BH_DROP;
    }

    public float getBH_LOB() {
        return BH_LOB;
    }

    public float getBackHandPercent() {
        return BackHandPercent;
    }

    public String getCaroline() {
        return Caroline;
    }

    public String getDate() {
        return Date;
    }

    public float getDriveBackPercent() {
        return DriveBackPercent;
    }

    public float getDriveForePercent() {
        return DriveForePercent;
    }

    public float getDropBackPercent() {
        return DropBackPercent;
    }

    public float getDropForePercent() {
        return DropForePercent;
    }

    public String getDuration() {
        return Duration;
    }

    public String getDurationMinute() {
        return DurationMinute;
    }

    public String getEndTime() {
        return EndTime;
    }

    public float getFH_DRIVE() {
        return FH_DRIVE;
    }

    public float getFH_DROP() {
        return FH_DROP;
    }

    public float getFH_LOB() {
        return FH_LOB;
    }

    public float getForeHandPercent() {
        return ForeHandPercent;
    }

    public String getID() {
        return ID;
    }

    public float getLobBackPercent() {
        return LobBackPercent;
    }

    public float getLobForePercent() {
        return LobForePercent;
    }

    public float getOtherPercent() {
        return OtherPercent;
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

    public float getSweetHitPercent() {
        return SweetHitPercent;
    }

    public float getSwings() {
        return Swings;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUploadTime() {
        return UploadTime;
    }

    public String getUserID() {
        return UserID;
    }

    /**
     * Parameter and field share one name here, so the this prefix is what makes the assignment
     * reach the field.
     */
    public void setBH_DRIVE(float BH_DRIVE) {
        this.BH_DRIVE = BH_DRIVE;
    }

    public void setBH_DROP(float BH_DROP) {
        this.BH_DROP = BH_DROP;
    }

    public void setBH_LOB(float BH_LOB) {
        this.BH_LOB = BH_LOB;
    }

    /**
     * The parameter differs from the field only in case, so the bare name on the left resolves to
     * the field. Renaming the parameter to BackHandPercent would turn this into a self-assignment
     * that leaves the field unchanged.
     */
    public void setBackHandPercent(float backHandPercent) {
        BackHandPercent = backHandPercent;
    }

    public void setCaroline(String caroline) {
        Caroline = caroline;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setDriveBackPercent(float driveBackPercent) {
        DriveBackPercent = driveBackPercent;
    }

    public void setDriveForePercent(float driveForePercent) {
        DriveForePercent = driveForePercent;
    }

    public void setDropBackPercent(float dropBackPercent) {
        DropBackPercent = dropBackPercent;
    }

    public void setDropForePercent(float dropForePercent) {
        DropForePercent = dropForePercent;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public void setDurationMinute(String durationMinute) {
        DurationMinute = durationMinute;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setFH_DRIVE(float FH_DRIVE) {
        this.FH_DRIVE = FH_DRIVE;
    }

    public void setFH_DROP(float FH_DROP) {
        this.FH_DROP = FH_DROP;
    }

    public void setFH_LOB(float FH_LOB) {
        this.FH_LOB = FH_LOB;
    }

    public void setForeHandPercent(float foreHandPercent) {
        ForeHandPercent = foreHandPercent;
    }

    /**
     * Stored exactly as given; nothing here rejects null or a repeated ID.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLobBackPercent(float lobBackPercent) {
        LobBackPercent = lobBackPercent;
    }

    public void setLobForePercent(float lobForePercent) {
        LobForePercent = lobForePercent;
    }

    public void setOtherPercent(float otherPercent) {
        OtherPercent = otherPercent;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setSportDuration(String sportDuration) {
        SportDuration = sportDuration;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    /**
     * The parameter name differs from the field, but the value lands in SweetHitPercent unchanged,
     * with no range check.
     */
    public void setSweetHitPercent(float sweetPercent) {
        SweetHitPercent = sweetPercent;
    }

    /**
     * Accepts an int while getSwings returns a float, so setSwings(120) makes getSwings() return
     * 120.0f.
     */
    public void setSwings(int swings) {
        Swings = swings;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUploadTime(String uploadTime) {
        UploadTime = uploadTime;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
