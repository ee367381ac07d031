// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a data set of bars.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet extends IDataSet {
}
