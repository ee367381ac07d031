/*
 * Draws a fixed red arc around the view's edge and a ring of numeric labels. The labels are placed
 * by rotating the canvas about the center between draws. Every constructor calls init, which fixes
 * the label count, the text size and both paints.
 */
package com.zalriro.squashspark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CircularDialView extends View {
    private int startAngle;
    private int radius;
    private int count;
    private float dialSize;
    private Paint textPaint;
    private RectF bounds;
    private Paint arcPaint;

    public CircularDialView(Context context) {
        super(context);
        init(context);
    }

    public CircularDialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircularDialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.radius = 50;
        this.startAngle =270;
        this.count = 10;
        this.dialSize = 200;
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(16);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);

        this.bounds = new RectF();
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeWidth(20);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.RED);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds cover the whole view, so the arc follows the view's edges and becomes an
        // ellipse in a non-square view.
        bounds.set(
                0,
                0,
                getWidth(),
                getHeight()
        );
        // Sweeps 230 degrees clockwise from 3 o'clock, ending in the upper left between 9 and 12
        // o'clock.
        canvas.drawArc(bounds,0,230,false,arcPaint);
        // Every label is drawn at the same spot, top center with its baseline 40 pixels down, and
        // the accumulated rotation carries it around the center.
        for (int i = 0; i < count; i++) {
            // Each label shows its index times 10, stepping from "0" upwards.
            canvas.drawText(String.valueOf((i * 10)),getWidth()/2,40,textPaint);
            // 360/13 is integer division, giving 27 degrees per step, so ten labels span 0 to 243
            // degrees.
            canvas.rotate(360/13,getWidth()/2,getHeight()/2);
        }
    }
}
