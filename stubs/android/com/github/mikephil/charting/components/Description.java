// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the text drawn at the
// chart's bottom right.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() {
        setTextSizeDp(8f);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
