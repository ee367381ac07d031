/*
 * Truncates each axis value to an int and returns the weekday abbreviation at that index, valid
 * from 0 to 6.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class WeeklyAxisValuesFormatter implements IAxisValueFormatter {

    private String[] weekly = { "M.", "T.", "W.", "T.", "F.", "S.", "S."};

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return weekly[(int) value];
    }
}
