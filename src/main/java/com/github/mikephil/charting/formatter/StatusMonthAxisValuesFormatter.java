/*
 * Labels an axis by truncating each value to an int and returning the week label stored at that
 * index, valid from 0 to 4.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class StatusMonthAxisValuesFormatter implements IAxisValueFormatter {

    private String[] weekly = { "Week1", "Week2", "Week3", "Week4", "Week5"};

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return weekly[(int) value];
    }
}
