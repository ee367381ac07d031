/*
 * Lets the user pick a number by dragging a scale under a fixed centre mark. Touch moves are added
 * up in dragRest, and each whole tickSpacing of travel becomes one step of the value, held inside
 * min..max. The listener hears only real changes. onDraw lays ticks out around the current value,
 * so the scale seems to slide as the value changes.
 */
package com.zalriro.squashspark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalriro.squashspark.utils.DensityUtils;

/**
 * Horizontal ruler for picking a number: the value under the centre mark is the selection.
 * Dragging moves the scale one step per tick spacing; every tenth tick is long and labelled.
 */
public class RulerView extends View {
    private int value = 50;
    private int min = 10;
    private int max = 1000;
    private int step = 1;
    private boolean touchEnabled = true;
    /**
     * 8 dp in pixels: both the gap between ticks and the drag distance for one step.
     */
    private float tickSpacing;
    /**
     * Signed drag distance not yet worth a whole step, carried over between moves so slow drags
     * still add up.
     */
    private float dragRest;
    private float lastX;
    private OnValueChangeListener listener;
    private Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnValueChangeListener {
        void onValueChanged(int value);
    }

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpacing = DensityUtils.dpToPx(context, 8);
        tickPaint.setColor(Color.parseColor("#999999"));
        tickPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1));
        markPaint.setColor(Color.parseColor("#FF7043"));
        markPaint.setStrokeWidth(DensityUtils.dpToPx(context, 2));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(DensityUtils.dpToPx(context, 11));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the scale and the selection; the value is held inside min..max. The listener is not
     * called.
     */
    public void initRuler(int value, int min, int max, int step) {
        this.min = min;
        this.max = max;
        // Steps below 1 become 1; onDraw divides by step.
        this.step = Math.max(1, step);
        // Runs after min and max are stored so the new range applies; if min exceeds max the value
        // ends up at min.
        this.value = clamp(value);
        invalidate();
    }

    public int getmSelectorValue() {
        return value;
    }

    /**
     * false makes the ruler ignore touches (while a session runs).
     */
    public void setOnTouch(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private int clamp(int v) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            // Not taking the down event lets the gesture go to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragRest = 0;
                // Keeps a scrolling parent from taking over the drag until up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left brings higher numbers under the mark.
                dragRest += lastX - event.getX();
                lastX = event.getX();
                // The cast truncates toward zero: with 16 px spacing, dragRest 37 gives 2 steps
                // and leaves 5, and dragRest -20 gives -1 and leaves -4.
                int steps = (int) (dragRest / tickSpacing);
                if (steps != 0) {
                    dragRest -= steps * tickSpacing;
                    // At either end the value does not move, so there is no redraw or listener
                    // call.
                    int next = clamp(value + steps * step);
                    if (next != value) {
                        value = next;
                        invalidate();
                        if (listener != null) {
                            listener.onValueChanged(value);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float height = getHeight();
        // Ticks needed to reach each edge: width 400 and spacing 16 give centerX 200 and 13 ticks
        // on either side.
        int visible = (int) (centerX / tickSpacing) + 1;
        for (int i = -visible; i <= visible; i++) {
            int tickValue = value + i * step;
            if (tickValue < min || tickValue > max) {
                continue;
            }
            float x = centerX + i * tickSpacing;
            // Integer division: with step 5, the values 50 and 100 are long labelled ticks.
            boolean major = (tickValue / step) % 10 == 0;
            canvas.drawLine(x, 0, x, height * (major ? 0.45f : 0.25f), tickPaint);
            if (major) {
                canvas.drawText(String.valueOf(tickValue), x, height * 0.85f, textPaint);
            }
        }
        // Drawn last so the mark sits over the ticks.
        canvas.drawLine(centerX, 0, centerX, height * 0.55f, markPaint);
    }
}
