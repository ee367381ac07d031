package com.zalriro.squashspark.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {
    @Test
    public void durationsShowHoursMinutesAndSeconds() {
        assertEquals("0:00:05", DateUtils.formatDuration(5));
        assertEquals("0:01:05", DateUtils.formatDuration(65));
        assertEquals("0:10:00", DateUtils.formatDuration(600));
    }

    @Test
    public void unitsConvertBothWays() {
        assertEquals(180f, UnitConverter.inchesToCentimeters(UnitConverter.centimetersToInches(180f)), 0.01f);
        assertEquals(70f, UnitConverter.poundsToKilograms(UnitConverter.kilogramsToPounds(70f)), 0.01f);
    }
}
