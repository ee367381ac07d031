/*
 * Pins the text formats of the DateUtils helpers and checks that UnitConverter's conversions
 * survive a round trip.
 */
package com.zalriro.squashspark.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DateUtilsTest {
    @Test
    public void durationsShowHoursMinutesAndSeconds() {
        // Hours always appear and are not padded, even when they are zero, while minutes and
        // seconds take two digits, so 65 s gives 0:01:05.
        assertEquals("0:00:05", DateUtils.formatDuration(5));
        assertEquals("0:01:05", DateUtils.formatDuration(65));
        assertEquals("0:10:00", DateUtils.formatDuration(600));
    }

    @Test
    public void weekRangesAddTheGivenPeriod() {
        // Seven days after the first of the month is the eighth, and the result is reformatted
        // from the first pattern to the second.
        assertEquals("03/08", DateUtils.addDaysToDate(7, "2016-03-01", "yyyy-MM-dd", "MM/dd"));
    }

    @Test
    public void clockTextsNeedHoursMinutesAndSeconds() {
        // 1*3600 + 2*60 + 3 = 3723; a text with fewer than three parts gives 0 instead of
        // throwing.
        assertEquals(3723, DateUtils.parseDurationSeconds("01:02:03", ":"));
        assertEquals(0, DateUtils.parseDurationSeconds("5", ":"));
    }

    @Test
    public void monthLabelsNeedAYearAndAMonth() {
        assertEquals("March,2016", DateUtils.formatMonthLabel("2016-03", "-"));
        // A text with no separator has no month part, so it is expected to throw
        // IllegalArgumentException.
        try {
            DateUtils.formatMonthLabel("2016", "-");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void unitsConvertBothWays() {
        // A value converted there and back has to land within 0.01 of where it started.
        assertEquals(180f, UnitConverter.inchesToCentimeters(UnitConverter.centimetersToInches(180f)), 0.01f);
        assertEquals(70f, UnitConverter.poundsToKilograms(UnitConverter.kilogramsToPounds(70f)), 0.01f);
    }
}
