/*
 * Builds a month's Week rows through CalendarUtils.buildWeeks and takes lastDay from the final
 * row, the last nonzero day shown.
 */
package com.zalriro.squashspark.view.calendarview.a;

public class MonthModel {

    public int year;
    public int month;
    public Week[] weeks;
    public int lastDay;


    public MonthModel(int month, int year) {
        this.year = year;
        this.month = month;
        weeks = CalendarUtils.buildWeeks(month, year);
        lastDay = weeks[weeks.length - 1].lastDay();
    }

}
