// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the legend. This
// stand-in draws no legend; it keeps only whether one is shown.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
