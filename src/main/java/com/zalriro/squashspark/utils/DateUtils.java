/*
 * Formats and parses dates, durations and month labels, using SimpleDateFormat patterns and plain
 * arithmetic. Each method builds its own formatter per call, so calls share nothing, and the
 * formatters use the default locale and time zone. The parsing methods print the stack trace of a
 * ParseException and return null instead of throwing.
 */
package com.zalriro.squashspark.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 各种TimeStamp格式化工具
 */
public class DateUtils {
    /**
     * 表现为 小时:分钟:秒
     *
     * @param seconds
     * @return
     */
    public static String formatDuration(int seconds) {
        String string = "";
        // Each branch pads minutes and seconds to two digits, and hours are never padded. Under
        // ten minutes the minute digit gets a literal leading zero.
        if (seconds < 10) {
            string = "0:00:0" + seconds;
        } else if (seconds < 60) {
            string = "0:00:" + seconds;
        } else if (seconds < 600) {
            // For example, 75 gives minute 1 and second 15, which prints "0:01:15".
            int minute = seconds / 60;
            int second = seconds - minute * 60;
            if (second < 10) {
                string = "0:0" + minute + ":0" + second;
            } else {
                string = "0:0" + minute + ":" + second;
            }
        } else if (seconds < 3600) {
            int minute = seconds / 60;
            int second = seconds - minute * 60;
            if (second < 10) {
                string = "0:" + minute + ":0" + second;
            } else {
                string = "0:" + minute + ":" + second;
            }
        } else {
            // Hours are not capped. 3725 gives hour 1, minute 2 and second 5, printing "1:02:05",
            // and 90000 prints "25:00:00".
            int hour = seconds / 60 / 60;
            int minute = (seconds - hour * 60 * 60) / 60;
            int second = seconds - hour * 60 * 60 - minute * 60;
            if (minute < 10) {
                if (second < 10) {
                    string = hour + ":0" + minute + ":0" + second;
                } else {
                    string = hour + ":0" + minute + ":" + second;
                }
            } else {
                if (second < 10) {
                    string = hour + ":" + minute + ":0" + second;
                } else {
                    string = hour + ":" + minute + ":" + second;
                }
            }
        }

        return string;
    }


    /**
     * 旧日期字符串和旧模式
     *
     * @param period
     * @param dateStr
     * @param pattern
     * @return
     */
    public static String addDaysToDate(int period, String dateStr, String pattern, String outputPattern) {
        // The SimpleDateFormat constructor throws IllegalArgumentException for an invalid pattern,
        // and that exception is not caught here; the same holds for outputPattern below.
        SimpleDateFormat format = new SimpleDateFormat(pattern);

        // Stays null when dateStr does not parse with pattern.
        String str = null;

        try {
            Date date = format.parse(dateStr);

            // Calendar.add moves backwards for a negative period and rolls over month and year
            // ends. Adding 3 to the 30th of a 31-day month gives the 2nd of the next month.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, period);
            Date newDate = calendar.getTime();

            SimpleDateFormat dateFormat = new SimpleDateFormat(outputPattern);
            str = dateFormat.format(newDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * 跟Timestamp一样，日期和时间的格式模式参照SimpleDateFormat类
     */
    public static String formatMillis(long timestampInMillis, String pattern) {
        // The value is read as milliseconds since the epoch and rendered in the default time zone.
        Date date = new Date(timestampInMillis);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String str = format.format(date);

        return str;
    }

    /**
     * @param pattern eg. "yyyy-MM-dd HH:mm:ss"
     * @return the current date formatted with the pattern, or null on failure
     */
    public static String getCurrentDate(String pattern) {
        SimpleDateFormat dateFormat = null;

        String date = null;
        // An invalid pattern throws inside this try, so this method returns null instead of
        // letting the exception out.
        try {
            dateFormat = new SimpleDateFormat(pattern);
            date = dateFormat.format(new GregorianCalendar().getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Reformat the date string and pattern.
     *
     * @param oldDate
     * @param oldPattern
     * @return reformatted date
     */
    public static String reformatDate(String oldDate, String oldPattern, String newPattern) {
        String formattedDate = null;

        // Parses with the old pattern and formats with the new one. A ParseException leaves the
        // result null, but an invalid pattern still throws.
        SimpleDateFormat format = new SimpleDateFormat(oldPattern);
        try {
            Date date = format.parse(oldDate);
            SimpleDateFormat destFormat = new SimpleDateFormat(newPattern);
            formattedDate = destFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    public static Date parseDate(String dateString, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // DateFormat.parse need not consume the whole string, so text after a matching prefix
            // is ignored.
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * The separator is a regular expression, so a dot has to be passed escaped. With ":" the text
     * "1:02:05" gives 3600 + 120 + 5 = 3725.
     */
    public static int parseDurationSeconds(String duration, String regex) {
        String[] splitted = duration.split(regex);
        int totalSeconds = 0;
        // Fewer than three parts yield 0, parts after the third are ignored, and a non-numeric
        // part throws NumberFormatException.
        if (splitted.length > 2) {
            int hour = Integer.parseInt(splitted[0]);
            int minute = Integer.parseInt(splitted[1]);
            int second = Integer.parseInt(splitted[2]);

            totalSeconds = 3600 * hour + 60 * minute + second;
        }

        return totalSeconds;
    }

    /**
     * 将"2016-03"转化为"March,2016"
     */
    public static String formatMonthLabel(String yearAndMonth, String delimiter) {
        // The delimiter is also a regular expression, and any part after the second is ignored.
        String[] splitted = yearAndMonth.split(delimiter);
        if (splitted.length < 2) {
            throw new IllegalArgumentException();
        }

        // Zero-based month indexes, the same numbering Calendar uses; they only link the two
        // switches below.
        final int MONTH_JANUARY = 0;
        final int MONTH_FEBRUARY = 1;
        final int MONTH_MARCH = 2;
        final int MONTH_APRIL = 3;
        final int MONTH_MAY = 4;
        final int MONTH_JUNE = 5;
        final int MONTH_JULY = 6;
        final int MONTH_AUGUST = 7;
        final int MONTH_SEPTEMBER = 8;
        final int MONTH_OCTOBER = 9;
        final int MONTH_NOVEMBER = 10;
        final int MONTH_DECEMBER = 11;

        String year = splitted[0];
        int whichMonth = -1;
        String monthName = "";
        String uglyMonth = splitted[1];

        // Only the two-digit forms "01" to "12" match, so "3" or "13" leave whichMonth at -1.
        switch (uglyMonth) {
            case "01":
                whichMonth = MONTH_JANUARY;
                break;
            case "02":
                whichMonth = MONTH_FEBRUARY;
                break;
            case "03":
                whichMonth = MONTH_MARCH;
                break;
            case "04":
                whichMonth = MONTH_APRIL;
                break;
            case "05":
                whichMonth = MONTH_MAY;
                break;
            case "06":
                whichMonth = MONTH_JUNE;
                break;
            case "07":
                whichMonth = MONTH_JULY;
                break;
            case "08":
                whichMonth = MONTH_AUGUST;
                break;
            case "09":
                whichMonth = MONTH_SEPTEMBER;
                break;
            case "10":
                whichMonth = MONTH_OCTOBER;
                break;
            case "11":
                whichMonth = MONTH_NOVEMBER;
                break;
            case "12":
                whichMonth = MONTH_DECEMBER;
                break;
            default:
                break;
        }

        // An unmatched month leaves monthName empty, so the result then starts with the comma, as
        // in ",2016".
        switch (whichMonth) {
            case MONTH_JANUARY:
                monthName = "January";
                break;
            case MONTH_FEBRUARY:
                monthName = "February";
                break;
            case MONTH_MARCH:
                monthName = "March";
                break;
            case MONTH_APRIL:
                monthName = "April";
                break;
            case MONTH_MAY:
                monthName = "May";
                break;
            case MONTH_JUNE:
                monthName = "June";
                break;
            case MONTH_JULY:
                monthName = "July";
                break;
            case MONTH_AUGUST:
                monthName = "August";
                break;
            case MONTH_SEPTEMBER:
                monthName = "September";
                break;
            case MONTH_OCTOBER:
                monthName = "October";
                break;
            case MONTH_NOVEMBER:
                monthName = "November";
                break;
            case MONTH_DECEMBER:
                monthName = "December";
                break;
            default:
                break;
        }

        // The year part is copied without any check.
        return monthName + "," + year;
    }
}
