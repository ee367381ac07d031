// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a pie chart. Each
// entry is a slice sized by its share of the total, clockwise from the top, as a ring when the
// hole is on, with each value written on its slice.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = getData().getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - dp(set.getSelectionShift());
        if (total == 0f || radius <= 0f) {
            return;
        }
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        float middle = (radius + inner) / 2f;
        RectF ring = new RectF(cx - middle, cy - middle, cx + middle, cy + middle);
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius - inner);
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(ring, angle, set.getEntryCount() > 1 ? Math.max(0f, sweep - gap) : sweep, false, paint);
            if (set.isDrawValuesEnabled()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Only the value is written on a slice here; MPAndroidChart also writes each
                // entry's label on its slice by default.
                canvas.drawText(formatValue(set, e, 0), cx + (float) Math.cos(mid) * middle,
                        cy + (float) Math.sin(mid) * middle + textPaint.getTextSize() / 3f, textPaint);
            }
            angle += sweep;
        }
        // No translucent circle is drawn around the hole here; MPAndroidChart draws one by
        // default, a little wider than the hole.
        if (drawHole && Color.alpha(holeColor) > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, paint);
        }
    }
}
