/*
 * Draws a ring gauge sized to the largest square centred in the view: a faint full circle and,
 * over it, a round-capped arc whose sweep follows progress. The three style methods differ only in
 * colour and share one stroke width. They and setProgress each request a redraw.
 */
package com.zalriro.squashspark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalriro.squashspark.utils.ColorUtils;
import com.zalriro.squashspark.utils.DensityUtils;

/**
 * Ring gauge of the video screens: a faint full ring and, over it, an arc from 12 o'clock
 * clockwise for the progress (0 to 100). Speed, strength and time each have their own colour.
 */
public class CircularSeekBar extends View {
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();
    private int progress;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        setStyle(Color.WHITE);
    }

    public void initSpeedStyle() {
        setStyle(Color.parseColor("#29D9C2"));
    }

    public void initStrengthStyle() {
        setStyle(Color.parseColor("#EA4947"));
    }

    public void initTimeStyle() {
        setStyle(Color.parseColor("#F5A623"));
    }

    private void setStyle(int color) {
        // 4 dp converted to pixels, used for both strokes.
        float width = DensityUtils.dpToPx(getContext(), 4);
        ringPaint.setStrokeWidth(width);
        ringPaint.setColor(ColorUtils.withAlpha(color, 0.3f));
        progressPaint.setStrokeWidth(width);
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * Values outside 0..100 are held at the nearest end.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the width to keep it from
        // being clipped.
        float inset = progressPaint.getStrokeWidth() / 2;
        // E.g. a 200x120 view gives a 120 px square whose left edge is at 40 plus the inset.
        float side = Math.min(getWidth(), getHeight());
        bounds.set((getWidth() - side) / 2 + inset, (getHeight() - side) / 2 + inset,
                (getWidth() + side) / 2 - inset, (getHeight() + side) / 2 - inset);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // -90 degrees is 12 o'clock and each percent is 3.6 degrees: progress 25 sweeps 90 degrees
        // to 3 o'clock.
        canvas.drawArc(bounds, -90, progress * 3.6f, false, progressPaint);
    }
}
