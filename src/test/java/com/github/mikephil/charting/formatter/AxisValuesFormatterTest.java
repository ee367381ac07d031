/*
 * Checks that each formatter truncates the x value to an index before picking a label: 6.9 gives
 * index 6 and "S.", 2.5 gives index 2 and "Week3", and 1.7 picks the second of the two labels set
 * with setXAxisValue.
 */
package com.github.mikephil.charting.formatter;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.components.XAxis;

import org.junit.Test;

public class AxisValuesFormatterTest {
    @Test
    public void axisValuesTruncateToTheirLabel() {
        XAxis axis = new XAxis();
        assertEquals("M.", new WeeklyAxisValuesFormatter().getFormattedValue(0f, axis));
        assertEquals("S.", new WeeklyAxisValuesFormatter().getFormattedValue(6.9f, axis));
        assertEquals("Week3", new StatusMonthAxisValuesFormatter().getFormattedValue(2.5f, axis));
        DynamicXAxisValuesFormatter dynamic = new DynamicXAxisValuesFormatter();
        dynamic.setXAxisValue(new String[]{"05/06~05/12", "05/13~05/19"});
        assertEquals("05/13~05/19", dynamic.getFormattedValue(1.7f, axis));
    }
}
