// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a bar chart. Each
// entry is a bar of the data's bar width, centred on its x, growing from 0 to its value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xSpace() {
        // Half a bar's room always goes on each side of the x range here, so the outer bars are
        // never cut; MPAndroidChart adds this room only after setFitBars(true).
        return getData().getBarWidth() / 2f;
    }

    @Override
    protected boolean yRangeFromZero() {
        return true;
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float half = getData().getBarWidth() / 2f;
        for (int s = 0; s < getData().getDataSets().size(); s++) {
            IBarDataSet set = getData().getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float zero = toPixelY(0f, set.getAxisDependency());
                float top = toPixelY(e.getY(), set.getAxisDependency());
                paint.setColor(set.getColor(i));
                canvas.drawRect(toPixelX(e.getX() - half), Math.min(zero, top), toPixelX(e.getX() + half),
                        Math.max(zero, top), paint);
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(set, e, s), toPixelX(e.getX()), top - dp(4f), textPaint);
                }
            }
        }
    }
}
