// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the type of a
// highlighted value. Charts here have no touch and highlight nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
