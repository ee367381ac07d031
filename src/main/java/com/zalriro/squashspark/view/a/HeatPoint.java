/*
 * An immutable grid cell position (column, row) carrying a non-negative intensity.
 */
package com.zalriro.squashspark.view.a;

public class HeatPoint {
    public final int col;
    public final int row;
    public final double intensity;

    public HeatPoint(int col, int row, double intensity) {
        this.col = col;
        this.row = row;
        // A negative intensity throws IllegalStateException; zero is accepted.
        if( intensity < 0 ) throw new IllegalStateException("Intensity must be over zero!");
        this.intensity = intensity;
    }
}
