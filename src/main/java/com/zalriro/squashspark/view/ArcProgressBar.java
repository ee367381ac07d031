/*
 * Draws a gauge-style arc that opens at the bottom. It paints a solid background track, a dashed
 * overlay on the same track, and a gradient progress arc whose sweep grows with where progress
 * lies between min and max. Layout XML supplies stroke width, progress, color, min and max once
 * through initAttributes, and the setters change them later. onDraw rebuilds the arc bounds from
 * the current size on every pass, so size and stroke changes need no other bookkeeping.
 * setProgressWithAnimation drives setProgress through an ObjectAnimator, so the arc eases toward
 * the new value.
 */
package com.zalriro.squashspark.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zalriro.squashspark.R;

public class ArcProgressBar extends View {
    /**
     * The stroke width of the ArcProgressBar's arcs
     */
    private float strokeWidth = 0;

    /**
     * The progress to display
     */
    private float progress = 0;

    /**
     * Indicates the minimum value of the ArcProgressBar
     */
    private int min = 0;

    /**
     * Indicates the maximum value of the ArcProgressBar
     */
    private int max = 10;
    /**
     * Rectangle used for drawing the arc
     */
    private RectF bounds;
    /**
     * The paint for the background line
     */
    private Paint backgroundPaint;
    /**
     * The paint for the progress arc
     */
    private Paint progressPaint;
    /**
     * The startAngle of the progress
     */
    private int startAngle = -225;
    /**
     * The color of the background arc
     */
    @SuppressLint("ResourceType")
    private int color = Color.parseColor(getResources().getString(R.color.train_progress_bg));

    /**
     * The range angle of the progress
     */
    private int rangle = 270;
    /**
     * Paints short dashes over the background arc at the same stroke width, giving the track a
     * ticked look.
     */
    private Paint dashPaint;

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    /**
     * Runs from the constructor after the field initializers, so any attribute absent from the XML
     * keeps its field default, including the background color parsed from the train_progress_bg
     * resource.
     */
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
            // Recycling in finally returns the TypedArray even if a read throws, and the array
            // must not be touched afterwards.
            attributes.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(color);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        // Round caps extend each arc end by half the stroke width, so the ends look rounded and a
        // near-zero sweep still shows a dot.
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(strokeWidth);


        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(0xFFFFFF00); //the progressColor is useless, have to set shader inorder make effect
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        // Adds a soft white glow of radius 8 around the progress stroke.
        progressPaint.setShadowLayer(8.0f, 0, 0, Color.WHITE);
        // The gradient runs horizontally from x = 100 to x = 270 in view pixels, since both y
        // values are -225. CLAMP fills left of 100 with the first color and right of 270 with the
        // second, so the colors seen along the arc depend on the view width.
        Shader shader = new LinearGradient(100, startAngle, rangle, startAngle,
                Color.parseColor("#ffe086"), Color.parseColor("#ffa800"), Shader.TileMode.CLAMP);
        progressPaint.setShader(shader);
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(Color.parseColor("#5d6c7d"));
        dashPaint.setStrokeWidth(strokeWidth);
        dashPaint.setStyle(Paint.Style.STROKE);
        // Each dash is 2 pixels on and 20 off along the arc path, with no phase offset.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{2, 20}, 0));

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



        // Insets by half the stroke plus 5 pixels so the stroke and its glow stay inside the view.
        // For a 200 by 200 view with a 20 pixel stroke, the rectangle spans 15 to 185 on both
        // axes.
        bounds.set(
                0 + strokeWidth / 2 + 5,
                0 + strokeWidth / 2 + 5,
                getWidth() - strokeWidth / 2 - 5,
                getHeight() - strokeWidth / 2 - 5
        );

        //Draw the background line
        canvas.drawArc(bounds, startAngle, rangle, false, backgroundPaint);
        // Android measures angles clockwise from 3 o'clock. Starting at -225 (the same as 135,
        // lower left) and sweeping 270 ends at 45, lower right, which leaves a 90 degree gap at
        // the bottom.
        canvas.drawArc(bounds, startAngle, rangle, false, dashPaint);
        //Draw the progress 起始角度，扫掠角度
        float sweep = rangle * (progress - min) / (max - min);
        // Example: rangle 270, min 0, progress 5, max 10 gives a sweep of 135 degrees. Progress above max
        // is capped at the full 270. A max equal to min makes sweep infinite or NaN, both fail this test
        // and draw the full arc.
        if (sweep <= rangle) {
            // A zero sweep draws nothing, so a 0.01 degree sweep lets the round caps paint a dot
            // at the start of the track.
            if (progress == 0) {//进度为0时，补一个点
                canvas.drawArc(bounds, startAngle, 0.01f, false, progressPaint);
            } else {
                canvas.drawArc(bounds, startAngle, sweep, false, progressPaint);
            }
        } else {
            // Reached when sweep exceeds rangle or is not a number, so the full track is filled.
            canvas.drawArc(bounds, startAngle, rangle, false, progressPaint);
        }
    }

    /**
     * Keeps the default size for each axis without forcing a square. Because onDraw fits the
     * bounds to width and height, a non-square view draws an elliptical arc.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int minimumWidth = getSuggestedMinimumWidth();
        final int minimumHeight = getSuggestedMinimumHeight();
        int height = getDefaultSize(minimumHeight, heightMeasureSpec);
        int width = getDefaultSize(minimumWidth, widthMeasureSpec);

        int min = Math.min(width, height);

        setMeasuredDimension(width, height);
    }

    /**
     * Sets the solid color of the background and progress paints; requestLayout also schedules a
     * new measure pass besides the redraw.
     */
    public void setColor(int color) {
        this.color = color;

        backgroundPaint.setColor(color);
        progressPaint.setColor(color);

        invalidate();
        requestLayout();
    }

    /**
     * No check against min is made here; the new max applies from the next draw.
     */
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

    /**
     * Given a single target value, ObjectAnimator reads the start value from getProgress. It then
     * calls setProgress on each frame for 1.5 seconds, slowing toward the end, and each call
     * invalidates the view.
     */
    public void setProgressWithAnimation(float progress) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", progress);
        animation.setDuration(1500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Nothing is invalidated here, so a new range shows only on the next redraw triggered
     * elsewhere.
     */
    public void setRangle(int rangle) {
        this.rangle = rangle;
    }

    /**
     * Updates all three paints so the track, dashes and progress keep one width; onDraw rebuilds
     * the inset bounds from the new value.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;

        this.backgroundPaint.setStrokeWidth(strokeWidth);
        this.progressPaint.setStrokeWidth(strokeWidth);
        this.dashPaint.setStrokeWidth(strokeWidth);

        this.invalidate();
        this.requestLayout();
    }
}
