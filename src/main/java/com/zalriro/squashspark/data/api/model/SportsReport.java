/*
 * Holds one report row: Duration as a float, Caroline, MaxSpeed and Swings as ints, a Date string,
 * and separate Week, Year and YearWeek ints.
 */
package com.zalriro.squashspark.data.api.model;

public class SportsReport {

    /**
     * The only float among the numeric fields; MaxSpeed and Swings hold whole numbers only.
     */
    private float Duration;
    private int Caroline;
    private int MaxSpeed;
    private int Swings;
    private String Date;
    /**
     * Week, Year and YearWeek are set independently, so nothing here keeps them consistent with
     * each other or with Date.
     */
    private int Week;
    private int Year;
    private int YearWeek;

    public int getCaroline() {
        return Caroline;
    }

    public String getDate() {
        return Date;
    }

    public float getDuration() {
        return Duration;
    }

    public int getMaxSpeed() {
        return MaxSpeed;
    }

    public int getSwings() {
        return Swings;
    }

    public int getWeek() {
        return Week;
    }

    public int getYear() {
        return Year;
    }

    public int getYearWeek() {
        return YearWeek;
    }

    public void setCaroline(int caroline) {
        Caroline = caroline;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setDuration(float duration) {
        Duration = duration;
    }

    public void setMaxSpeed(int maxSpeed) {
        MaxSpeed = maxSpeed;
    }

    public void setSwings(int swings) {
        Swings = swings;
    }

    public void setWeek(int week) {
        Week = week;
    }

    public void setYear(int year) {
        Year = year;
    }

    public void setYearWeek(int yearWeek) {
        YearWeek = yearWeek;
    }
}
