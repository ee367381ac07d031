/*
 * Fills seven cells for one row: columns before weekDay and after maxDay hold 0, and the rest
 * count up from day; for example, Week(29, 1, 31) gives 29, 30, 31, 0, 0, 0, 0.
 */
package com.zalriro.squashspark.view.calendarview.a;

public class Week {

    public DayCell[] days;

    public Week(int day, int weekDay, int maxDay) {

        days = new DayCell[7];

        int currentDay = 0;
        boolean started = false;

        for (int i = 1; i <= 7; i++) {
            if (i == weekDay) {
                started = true;
                currentDay = day;
            }
            days[i-1] = new DayCell(currentDay);

            // Reaching maxDay stops the count, so the remaining columns become blank.
            if (currentDay == maxDay) {
                started = false;
                currentDay = 0;
            }

            if (started) {
                currentDay++;
            }
        }

    }

    /**
     * Scans leftward from column 6 past zeros, so Week(29, 1, 31).lastDay() returns 31.
     */
    public int lastDay() {
        int i = 6;
        while (days[i].day == 0) {
            i--;
        }
        return days[i].day;
    }

}
