/*
 * Calendar arithmetic on a Sunday-first week: weekdayOf numbers weekdays 1 to 7, and weekCount and
 * daysInMonth size a month. buildWeeks combines them into Week rows, where the first row starts at
 * the weekday of day 1 and later rows start at column 1.
 */
package com.zalriro.squashspark.view.calendarview.a;

public class CalendarUtils {

    /**
     * A Zeller-style congruence that counts January and February as months 13 and 14 of the
     * previous year. Sunday yields 1 and Saturday 7, since a zero remainder is mapped to 7; for
     * example, 1 January 2018 computes 2543 % 7 = 2, a Monday.
     */
    public static int weekdayOf(int day, int month, int year) {

        if (month == 1) {
            month = 13;
            year--;
        }
        if (month == 2) {
            month = 14;
            year--;
        }

        int dayOfWeek =
                (day + month * 2 + 3 * (month + 1) / 5 + year +
                        year / 4 - year / 100 + year / 400 + 2) % 7;

        return dayOfWeek == 0 ? 7 : dayOfWeek;
    }

    /**
     * Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
     */
    private static boolean isLeapYear(int year) {
        if (year % 4 > 0) {
            return false;
        } else if (year % 100 > 0) {
            return true;
        } else if (year % 400 > 0) {
            return false;
        } else {
            return true;
        }
    }

    public static Week[] buildWeeks(int month, int year) {

        int weeks = weekCount(month, year);
        Week[] weekObjs = new Week[weeks];

        int firstWeekDayOfMonth = weekdayOf(1, month, year);

        int dayOfMonth = 1;
        int maxDay = daysInMonth(month, year);
        System.out.println("weekMaxDay = " + maxDay);

        // Each Week continues from the day after the previous row's last day, and every row after
        // the first begins in column 1.
        for (int i = 0; i < weeks; i++) {
            Week week = new Week(dayOfMonth, firstWeekDayOfMonth, maxDay);
            weekObjs[i] = week;

            dayOfMonth = week.lastDay() + 1;
            firstWeekDayOfMonth = 1;
        }

        return weekObjs;
    }

    /**
     * Counts the rows the month grid needs. A 30-day month needs a sixth row only when day 1 is in
     * column 7 (1 + 29 days). A 31-day month needs one when day 1 is in column 6 or 7; for
     * example, column 6 leaves 2 days, then 29 more spill into row 6.
     */
    public static int weekCount(int month, int year) {

        int weeks = 5;
        int firstWeekDayOfMonth = CalendarUtils.weekdayOf(1, month, year);

        if (month == 4 || month == 6 || month == 9 || month == 11) {
            if (firstWeekDayOfMonth == 7) {
                weeks = 6;
            }

        } else if (month == 2) {
            // Only a 28-day February starting on the first weekday fits in four rows
            if (!CalendarUtils.isLeapYear(year) && firstWeekDayOfMonth <= 1) {
                weeks = 4;
            }

        } else {
            if (firstWeekDayOfMonth > 5) {
                weeks = 6;
            }
        }

        return weeks;
    }

    /**
     * Any month number outside 1 to 12 falls through to 31.
     */
    public static int daysInMonth(int month, int year) {
        if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        } else if (month == 2) {
            return CalendarUtils.isLeapYear(year) ? 29 : 28;
        } else {
            return 31;
        }
    }

}
