// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a chart with an x
// axis and a left and a right y axis. It draws the grid, the axis lines and the labels (through
// each axis' value formatter) and maps values to pixels for the lines or bars drawn on them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the data is drawn, inside the labels; set on each draw. */
    protected final RectF content = new RectF();
    private float xMin, xMax, leftMin, leftMax, rightMin, rightMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Charts here take no touch either way. */
    public void setDragEnabled(boolean enabled) {
    }

    /** Room on each side of the x range, in x units (half a bar for bar charts). */
    protected float xSpace() {
        return 0f;
    }

    /** Whether each y range takes in 0 (bars grow from 0). */
    protected boolean yRangeFromZero() {
        return false;
    }

    protected float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float toPixelY(float y, YAxis.AxisDependency dependency) {
        float min = dependency == YAxis.AxisDependency.LEFT ? leftMin : rightMin;
        float max = dependency == YAxis.AxisDependency.LEFT ? leftMax : rightMax;
        return content.bottom - (y - min) / (max - min) * content.height();
    }

    @Override
    protected void drawData(Canvas canvas) {
        computeRanges();
        textPaint.setTextSize(dp(10f));
        float textHeight = textPaint.getFontSpacing();
        List<Float> leftLabels = labelValues(axisLeft, leftMin, leftMax, false);
        List<Float> rightLabels = labelValues(axisRight, rightMin, rightMax, false);
        List<Float> xLabels = labelValues(xAxis, xMin, xMax, true);
        boolean xLabelsShown = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        // The content leaves room only for the axis labels and a 5 dp margin, because no legend is
        // drawn here; MPAndroidChart also makes room for its legend, which is enabled there by
        // default.
        content.set(dp(5f) + labelWidth(axisLeft, leftLabels), dp(5f) + (xLabelsShown && xTop ? textHeight : 0f),
                getWidth() - dp(5f) - labelWidth(axisRight, rightLabels),
                getHeight() - dp(5f) - (xLabelsShown && !xTop ? textHeight : 0f));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        drawYAxis(canvas, axisLeft, leftLabels, content.left, Paint.Align.RIGHT, content.left - dp(3f));
        drawYAxis(canvas, axisRight, rightLabels, content.right, Paint.Align.LEFT, content.right + dp(3f));
        drawXAxis(canvas, xLabels, xTop, textHeight);
        canvas.save();
        canvas.clipRect(content);
        drawValues(canvas);
        canvas.restore();
    }

    /** Draws the lines or bars inside content. */
    protected abstract void drawValues(Canvas canvas);

    private void computeRanges() {
        float[] x = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (IDataSet set : getData().getDataSets()) {
            float[] y = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                x[0] = Math.min(x[0], e.getX());
                x[1] = Math.max(x[1], e.getX());
                y[0] = Math.min(y[0], e.getY());
                y[1] = Math.max(y[1], e.getY());
            }
        }
        // An axis that no data set uses takes the other axis' range.
        if (left[0] > left[1]) {
            left = right;
        } else if (right[0] > right[1]) {
            right = left;
        }
        xMin = x[0] - xSpace();
        xMax = x[1] + xSpace();
        if (xMin == xMax) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        float[] l = yRange(axisLeft, left[0], left[1]);
        leftMin = l[0];
        leftMax = l[1];
        float[] r = yRange(axisRight, right[0], right[1]);
        rightMin = r[0];
        rightMax = r[1];
    }

    /** The axis' own minimum and maximum where set, else the data's, with 10 % room either side. */
    private float[] yRange(YAxis axis, float dataMin, float dataMax) {
        if (yRangeFromZero()) {
            dataMin = Math.min(0f, dataMin);
            dataMax = Math.max(0f, dataMax);
        }
        float room = Math.abs(dataMax - dataMin) / 10f;
        if (room == 0f) {
            room = Math.max(1f, Math.abs(dataMax) / 10f);
        }
        float min = axis.getAxisMinimum() != null ? axis.getAxisMinimum()
                : yRangeFromZero() && dataMin == 0f ? 0f : dataMin - room;
        float max = axis.getAxisMaximum() != null ? axis.getAxisMaximum()
                : yRangeFromZero() && dataMax == 0f ? 0f : dataMax + room;
        if (min >= max) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    /**
     * Forced: labelCount values evenly from min to max. Else multiples of a round step (1, 2 or 5
     * times a power of ten) that gives at most labelCount labels; on the x axis the step is at
     * least 1, so x labels stand at whole x values.
     */
    private List<Float> labelValues(AxisBase axis, float min, float max, boolean wholeSteps) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                values.add(min + (max - min) * i / (count - 1));
            }
            return values;
        }
        double raw = (max - min) / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude <= 1 ? magnitude : raw / magnitude <= 2 ? 2 * magnitude
                : raw / magnitude <= 5 ? 5 * magnitude : 10 * magnitude;
        if (wholeSteps) {
            // Whole x steps always apply here; MPAndroidChart keeps labels to steps of at least
            // its granularity of 1 only once granularity is enabled, and it is off by default.
            step = Math.max(1, Math.ceil(step));
        }
        for (double v = Math.ceil(min / step) * step; v <= max + step / 1000; v += step) {
            values.add((float) v + 0f);
        }
        return values;
    }

    private float labelWidth(YAxis axis, List<Float> values) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        float width = 0f;
        for (Float v : values) {
            width = Math.max(width, textPaint.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
        }
        return width + dp(3f);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, List<Float> values, float lineX, Paint.Align align,
                           float textX) {
        if (!axis.isEnabled()) {
            return;
        }
        for (Float v : values) {
            float y = toPixelY(v, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint(axis);
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                textPaint.setColor(axis.getTextColor());
                textPaint.setTextAlign(align);
                canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), textX,
                        y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            axisPaint(axis);
            canvas.drawLine(lineX, content.top, lineX, content.bottom, linePaint);
        }
    }

    private void drawXAxis(Canvas canvas, List<Float> values, boolean top, float textHeight) {
        if (!xAxis.isEnabled()) {
            return;
        }
        for (Float v : values) {
            float x = toPixelX(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                gridPaint(xAxis);
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                textPaint.setColor(xAxis.getTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v, xAxis), x,
                        top ? content.top - textHeight / 4f : content.bottom + textHeight * 0.8f, textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            axisPaint(xAxis);
            float y = top ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
    }

    private void gridPaint(AxisBase axis) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f));
        linePaint.setColor(axis.getGridColor());
        linePaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void axisPaint(AxisBase axis) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f));
        // Axis lines are always gray and 1 dp wide here; MPAndroidChart draws them in the axis'
        // own line color and width, which are gray and 1 dp by default.
        linePaint.setColor(Color.GRAY);
        linePaint.setPathEffect(null);
    }
}
