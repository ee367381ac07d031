// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the chart that a
// fill formatter is asked about.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
