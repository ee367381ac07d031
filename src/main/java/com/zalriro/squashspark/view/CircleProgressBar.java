/*
 * Draws a circular progress ring: a faint full circle in the chosen color at 30% alpha, with a
 * progress arc on top that starts at 12 o'clock and sweeps clockwise in proportion to progress
 * between min and max. Attributes come from the same styleable set as the arc gauge and are read
 * once in initAttributes. Unlike the arc gauge, this view measures itself square and computes its
 * drawing rectangle in onMeasure, so stroke width changes need a new layout before the ring is
 * re-inset. setProgressWithAnimation animates the progress property through its getter and setter.
 */
package com.zalriro.squashspark.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zalriro.squashspark.R;

public class CircleProgressBar extends View {
    /**
     * The stroke width of the CircleProgressBar's background circle outline
     */
    private float strokeWidth = 0;

    /**
     * The progress to display
     */
    private float progress = 0;

    /**
     * Indicates the minimum value of the CircleProgressBar
     */
    private int min = 0;

    /**
     * Indicates the maximum value of the CircleProgressBar
     */
    private int max = 100;

    /**
     * Rectangle used for drawing the arc
     */
    private RectF bounds;
    /**
     * The paint for the background circle
     */
    private Paint backgroundPaint;
    /**
     * The paint for the progress arc
     */
    private Paint progressPaint;
    /**
     * The startAngle of the progress
     */
    private int startAngle = -90;
    /**
     * The color of the progress arc; the background circle uses it with reduced alpha
     */
    private int color = Color.DKGRAY;
    /**
     * The range angle of the progress
     */
    private int rangle = 360;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        bounds = new RectF();

        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircleProgressBar,
                0, 0
        );

        // Attribute indices within R.styleable.CircleProgressBar
        try {
            strokeWidth = attributes.getDimension(3, strokeWidth);
            progress = attributes.getFloat(2, progress);
            color = attributes.getInt(4, color);
            min = attributes.getInt(1, min);
            max = attributes.getInt(0, max);
        } finally {
            attributes.recycle();
        }

        // The background ring takes its color from the progress color rather than from a separate
        // attribute.
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(withAlpha(color, 0.3f));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue. For an opaque color (alpha 255)
     * and ratio 0.3, 255 * 0.3 = 76.5, which rounds to an alpha of 77.
     */
    public int withAlpha(int color, float ratio)
    {
        int newColor = 0;
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }
    /**
     * Round caps apply only to the progress arc and show on the next draw, since nothing is
     * invalidated here.
     */
    public void setRoundCap(){
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }
    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    public int getRangle() {
        return rangle;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        //Draw the background circle
        canvas.drawOval(bounds, backgroundPaint);

        //Draw the progress
        float sweep = rangle * (progress - min) / (max - min);
        // startAngle -90 is 12 o'clock. With min 0, max 100 and progress 25, the sweep is 360 * 25
        // / 100 = 90, a quarter ring ending at 3 o'clock. The sweep is not clamped, and Android
        // draws the full oval for sweeps of 360 or more.
        canvas.drawArc(bounds, startAngle, sweep, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int minimumWidth = getSuggestedMinimumWidth();
        final int minimumHeight = getSuggestedMinimumHeight();
        int height = getDefaultSize(minimumHeight, heightMeasureSpec);
        int width = getDefaultSize(minimumWidth, widthMeasureSpec);

        int min = Math.min(width, height);

        // Uses the smaller default size for both axes, so a 300 by 200 space gives a 200 by 200
        // view.
        setMeasuredDimension(min, min);

        // Insets by half the stroke so the ring fits inside; with a size of 200 and a stroke of 10
        // the rectangle spans 5 to 195. Bounds are set only here, so onDraw relies on a measure
        // pass having run first.
        bounds.set(
                0 + strokeWidth / 2,
                0 + strokeWidth / 2,
                min - strokeWidth / 2,
                min - strokeWidth / 2
        );
    }

    /**
     * Keeps the background at 30% of the new color's alpha.
     */
    public void setColor(int color) {
        this.color = color;

        backgroundPaint.setColor(withAlpha(color, 0.3f));
        progressPaint.setColor(color);

        invalidate();
        requestLayout();
    }

    public void setMax(int max) {
        this.max = max;

        invalidate();
    }

    public void setMin(int min) {
        this.min = min;

        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;

        invalidate();
    }

    public void setProgressWithAnimation(float progress) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", progress);
        animation.setDuration(1500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    public void setRangle(int rangle) {
        this.rangle = rangle;
    }

    /**
     * requestLayout is needed because the bounds are recomputed only in onMeasure; without it the
     * ring would keep its old inset.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;

        this.backgroundPaint.setStrokeWidth(strokeWidth);
        this.progressPaint.setStrokeWidth(strokeWidth);

        this.invalidate();
        this.requestLayout();
    }
}
