/*
 * Holds the day-of-month number for one cell; Week stores 0 for blank cells.
 */
package com.zalriro.squashspark.view.calendarview.a;

public class DayCell {

    public int day;

    public DayCell(int day) {
        this.day = day;
    }


}
