// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a chart view. It
// keeps the data it is given and draws it plainly, at once: animations end where they would
// end, there is no touch, and nothing is highlighted.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;

public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {
    private T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("0.#");

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Charts here take no touch either way. */
    public void setTouchEnabled(boolean enabled) {
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The text drawn beside a value: the data set's formatter, else the value with one decimal. */
    protected String formatValue(IDataSet set, Entry entry, int dataSetIndex) {
        IValueFormatter formatter = set.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(entry.getY(), entry, dataSetIndex)
                : valueFormat.format(entry.getY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && noDataText.length() > 0) {
                textPaint.setTextSize(dp(12f));
                textPaint.setColor(0xFF3F3F3F);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        drawData(canvas);
        if (description.isEnabled() && description.getText() != null && description.getText().length() > 0) {
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setColor(description.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(5f), getHeight() - dp(5f), textPaint);
        }
    }

    /** Draws the data, which holds at least one entry. */
    protected abstract void drawData(Canvas canvas);
}
