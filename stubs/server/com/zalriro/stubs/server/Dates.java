package com.zalriro.stubs.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in server (see SquashServer): the date forms the app sends and reads. Days are
 * "yyyy-MM-dd", times "yyyy-MM-dd HH:mm:ss", weeks run Monday to Sunday.
 */
class Dates {
    static final String DAY = "yyyy-MM-dd", TIME = "yyyy-MM-dd HH:mm:ss";

    static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    static String nowTime() {
        return format(new Date(), TIME);
    }

    static String today() {
        return format(new Date(), DAY);
    }

    /** "yyyy-M-d", with or without padding or a time after it; null when unreadable. */
    static Calendar parseDay(String text) {
        if (text == null) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            f.setLenient(false);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(text.trim().split(" ")[0]));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    static String day(Calendar c) {
        return format(c.getTime(), DAY);
    }

    /** The normalised day of a date or time text, or null. */
    static String normalDay(String text) {
        Calendar c = parseDay(text);
        return c == null ? null : day(c);
    }

    static Calendar monday(Calendar day) {
        Calendar c = (Calendar) day.clone();
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return c;
    }

    static Calendar addDays(Calendar day, int n) {
        Calendar c = (Calendar) day.clone();
        c.add(Calendar.DAY_OF_MONTH, n);
        return c;
    }

    /** Whole weeks between the Mondays of two days. */
    static int weeksBetween(Calendar earlier, Calendar later) {
        long ms = monday(later).getTimeInMillis() - monday(earlier).getTimeInMillis();
        return (int) Math.round(ms / (7 * 86400000.0));
    }

    static int monthsBetween(Calendar earlier, Calendar later) {
        return (later.get(Calendar.YEAR) - earlier.get(Calendar.YEAR)) * 12 + later.get(Calendar.MONTH) - earlier.get(Calendar.MONTH);
    }

    /** Full years since a "yyyy-MM-dd" birthday, "" when unknown. */
    static String age(String birthday) {
        Calendar b = parseDay(birthday);
        if (b == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return String.valueOf(age);
    }

    /** Seconds as "HH:mm:ss". */
    static String clock(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
