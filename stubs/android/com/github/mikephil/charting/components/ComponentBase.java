// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: what every part of a
// chart has: shown or not, and its text colour and size.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** In dp. */
    public float getTextSize() {
        return textSize;
    }

    void setTextSizeDp(float size) {
        textSize = size;
    }
}
