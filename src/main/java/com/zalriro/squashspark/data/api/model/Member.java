/*
 * Holds one club member's totals: id, name, icon, swing count, duration and top speed. The figures
 * are ints, so an unset value reads as 0 rather than null. MemberDetail carries a list of these as
 * its ranking list.
 */
package com.zalriro.squashspark.data.api.model;

public class Member {

    private int UserID;
    private String UserName;
    private int Swings;
    /**
     * No unit is stored with Duration or MaxSpeed; the setter keeps the value exactly as passed.
     */
    private int Duration;
    private int MaxSpeed;
    private String Icon;

    public int getDuration() {
        return Duration;
    }

    public String getIcon() {
        return Icon;
    }

    public int getMaxSpeed() {
        return MaxSpeed;
    }

    public int getSwings() {
        return Swings;
    }

    public int getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public void setMaxSpeed(int MaxSpeed) {
        this.MaxSpeed = MaxSpeed;
    }

    public void setSwings(int Swings) {
        this.Swings = Swings;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
