package com.zalriro.uikit.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical wheel of text items. The item at the centre, between the two divider lines, is the
 * selection. Dragging turns the wheel; on release it settles on the nearest item (a fling carries
 * it further) and reports that item's index when the selection has changed. With cycling on,
 * the last item is followed by the first again.
 */
public class WheelView extends View {

    private static final int DEFAULT_TEXT_COLOR = 0xFF9E9E9E;
    private static final int DEFAULT_FOCUS_COLOR = 0xFF212121;
    private static final float DEFAULT_TEXT_SIZE_SP = 16;
    /**
     * How far a fling carries on: its velocity times this many seconds.
     */
    private static final float FLING_SECONDS = 0.25f;
    private static final long SETTLE_MILLIS = 200;

    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private OnItemSelectListener onItemSelectListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = DEFAULT_TEXT_COLOR;
    private int focusColor = DEFAULT_FOCUS_COLOR;
    private float lineSpaceMultiplier = 2f;
    private int visibleItemCount = 5;
    private boolean cycleDisable;
    private DividerConfig dividerConfig = new DividerConfig();

    /**
     * The wheel's turn in items: item i sits at the centre when this is i.
     */
    private float position;
    private float lastTouchY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(DEFAULT_TEXT_SIZE_SP);
    }

    public void setItems(String[] items, String selected) {
        setItems(Arrays.asList(items), selected);
    }

    /**
     * Shows the items with the one equal to selected at the centre, or the first when none is.
     * The listener is not called.
     */
    public void setItems(List<String> items, String selected) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        this.items.clear();
        this.items.addAll(items);
        selectedIndex = Math.max(0, this.items.indexOf(selected));
        position = selectedIndex;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    /**
     * @param size in sp
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTextColor(int normalColor, int focusColor) {
        this.textColor = normalColor;
        this.focusColor = focusColor;
        invalidate();
    }

    /**
     * @param multiplier the height of one item as a multiple of the text height
     */
    public void setLineSpaceMultiplier(float multiplier) {
        lineSpaceMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
        invalidate();
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setDividerConfig(DividerConfig config) {
        dividerConfig = config;
        invalidate();
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // A font without metrics still takes its text size.
        return Math.max(metrics.descent - metrics.ascent, textPaint.getTextSize()) * lineSpaceMultiplier;
    }

    /**
     * The item shown at wheel place i, or -1 for an empty place past either end of a wheel that
     * does not cycle.
     */
    private int itemAt(int place) {
        int size = items.size();
        if (size == 0) {
            return -1;
        }
        if (!cycleDisable) {
            return ((place % size) + size) % size;
        }
        return place >= 0 && place < size ? place : -1;
    }

    private float clamp(float value) {
        if (!cycleDisable || items.isEmpty()) {
            return value;
        }
        return Math.max(0, Math.min(items.size() - 1, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, textPaint.measureText(item));
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float reach = visibleItemCount / 2f * itemHeight;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;

        int first = (int) Math.floor(position) - visibleItemCount / 2 - 1;
        int last = (int) Math.ceil(position) + visibleItemCount / 2 + 1;
        for (int place = first; place <= last; place++) {
            int index = itemAt(place);
            if (index < 0) {
                continue;
            }
            float y = centerY + (place - position) * itemHeight;
            float distance = Math.abs(y - centerY);
            if (distance > reach) {
                continue;
            }
            textPaint.setColor(distance < itemHeight / 2f ? focusColor : textColor);
            // Items fade towards the top and bottom edges.
            textPaint.setAlpha((int) (textPaint.getAlpha() * (1f - 0.7f * distance / reach)));
            canvas.drawText(items.get(index), centerX, y + baselineShift, textPaint);
        }

        dividerPaint.setColor(dividerConfig.color);
        dividerPaint.setStrokeWidth(dividerConfig.thickness);
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, dividerPaint);
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up brings later items to the centre.
                position = clamp(position - (event.getY() - lastTouchY) / itemHeight());
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                float flung = -velocityTracker.getYVelocity() * FLING_SECONDS / itemHeight();
                settleAt(Math.round(clamp(position + flung)));
                releaseVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleAt(Math.round(position));
                releaseVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Turns the wheel to place and then makes its item the selection.
     */
    private void settleAt(final int place) {
        settleAnimator = ValueAnimator.ofFloat(position, place);
        settleAnimator.setDuration(SETTLE_MILLIS);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                int index = itemAt(place);
                // A cycling wheel keeps its turn within one round.
                position = index;
                invalidate();
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onSelected(index);
                    }
                }
            }
        });
        settleAnimator.start();
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /**
     * The two lines above and below the selection.
     */
    public static class DividerConfig {
        private int color = 0xFFBDBDBD;
        private float thickness = 1;

        public void setColor(int color) {
            this.color = color;
        }

        /**
         * @param thickness in pixels
         */
        public void setThickness(float thickness) {
            this.thickness = thickness;
        }
    }
}
