/*
 * MPAndroidChart marker that shows the highlighted entry's y value as a whole number above the
 * touched point.
 */
package com.zalriro.squashspark.view;

import android.content.Context;
import android.widget.TextView;

import com.zalriro.squashspark.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class ValueMakerView extends MarkerView {
    /**
     * Field initialisers run after the super constructor has inflated the marker layout, so this
     * lookup finds the text view.
     */
    private TextView valueText = (TextView) findViewById(R.id.tv_content);

    public ValueMakerView(Context context) {
        super(context, R.layout.view_makerview);

    }


    @Override
    public MPPointF getOffset() {
       // Shifts the marker left by half its width and up by its full height, centring it above the
       // point.
       return new MPPointF(-(getWidth()/2),-getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast truncates toward zero, e.g. 12.9 shows as 12 and -3.7 as -3.
        valueText.setText(""+(int)e.getY());
        super.refreshContent(e, highlight);
    }
}
