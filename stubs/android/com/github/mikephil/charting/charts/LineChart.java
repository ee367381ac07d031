// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a line chart. Each
// data set is a line (straight segments, or a cubic curve in CUBIC_BEZIER mode), filled down to
// its fill formatter's line when filled, with optional circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LineData getLineData() {
        return getData();
    }

    @Override
    protected void drawValues(Canvas canvas) {
        for (int s = 0; s < getData().getDataSets().size(); s++) {
            ILineDataSet set = getData().getDataSets().get(s);
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = linePath(set);
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, set, line);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            canvas.drawPath(line, paint);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY(), set.getAxisDependency());
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor(i));
                    // Circles always have a 4 dp radius and no hole here; MPAndroidChart takes the
                    // data set's own circle radius and draws a hole in each circle by default.
                    canvas.drawCircle(x, y, dp(4f), paint);
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(set, e, s), x, y - dp(6f), textPaint);
                }
            }
        }
    }

    private Path linePath(ILineDataSet set) {
        Path path = new Path();
        boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float x = px(set, i);
            float y = py(set, i);
            if (i == 0) {
                path.moveTo(x, y);
            } else if (cubic) {
                // Control points follow the slope through each point's neighbours.
                float k = set.getCubicIntensity();
                int before = Math.max(0, i - 2);
                int next = Math.min(set.getEntryCount() - 1, i + 1);
                float prevDx = (x - px(set, before)) * k;
                float prevDy = (y - py(set, before)) * k;
                float curDx = (px(set, next) - px(set, i - 1)) * k;
                float curDy = (py(set, next) - py(set, i - 1)) * k;
                path.cubicTo(px(set, i - 1) + prevDx, py(set, i - 1) + prevDy, x - curDx, y - curDy, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }

    private void drawFill(Canvas canvas, ILineDataSet set, Path line) {
        float fillValue = set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this) : 0f;
        float fillY = Math.max(content.top, Math.min(content.bottom, toPixelY(fillValue, set.getAxisDependency())));
        Path fill = new Path(line);
        fill.lineTo(px(set, set.getEntryCount() - 1), fillY);
        fill.lineTo(px(set, 0), fillY);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
    }

    private float px(ILineDataSet set, int i) {
        return toPixelX(set.getEntryForIndex(i).getX());
    }

    private float py(ILineDataSet set, int i) {
        return toPixelY(set.getEntryForIndex(i).getY(), set.getAxisDependency());
    }
}
