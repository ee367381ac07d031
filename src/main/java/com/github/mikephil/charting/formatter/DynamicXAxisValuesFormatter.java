/*
 * Maps each axis value, truncated to an int, to the label at that index in the array last passed
 * to setXAxisValue.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class DynamicXAxisValuesFormatter implements IAxisValueFormatter {

    private String[] xAxisValues;

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return xAxisValues[(int) value];
    }

    public void setXAxisValue(String[] xAxisValues) {
        this.xAxisValues = xAxisValues;
    }

}
