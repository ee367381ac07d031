package com.zalriro.blelibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Clock and date helpers. now() is in milliseconds; formatDate(long ...) takes seconds, as the
 * sensor's timestamps and day numbers are; dates are "yyyy-MM-dd" unless a pattern is given.
 */
public class AgeCalculator {

	private static final String DAY_PATTERN = "yyyy-MM-dd";

	public static long now() {
		return System.currentTimeMillis();
	}

	/** Today in the given format. */
	public static String formatDate(SimpleDateFormat format) {
		return format.format(new Date());
	}

	/** The day of a timestamp in seconds, as "yyyy-MM-dd". */
	public static String formatDate(long seconds) {
		return formatDate(seconds, DAY_PATTERN);
	}

	/** A timestamp in seconds in the given pattern. */
	public static String formatDate(long seconds, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
	}

	/** True when date (a "yyyy-MM-dd" date, with or without a time after it) is today. */
	public static boolean isToday(String date) {
		return date != null && date.startsWith(formatDate(new SimpleDateFormat(DAY_PATTERN)));
	}

	/** True when two millisecond timestamps fall in the same month of the same year. */
	public static boolean isSameMonth(long first, long second) {
		Calendar a = Calendar.getInstance();
		a.setTimeInMillis(first);
		Calendar b = Calendar.getInstance();
		b.setTimeInMillis(second);
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
	}

	/** Whole years since a "yyyy-MM-dd" birthday; 0 when there is none or it can't be read. */
	public static int calculateAge(String birthday) {
		Calendar born = Calendar.getInstance();
		try {
			born.setTime(new SimpleDateFormat(DAY_PATTERN).parse(birthday));
		} catch (Exception e) {
			return 0;
		}
		Calendar today = Calendar.getInstance();
		int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH)
				|| (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
				&& today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}
}
