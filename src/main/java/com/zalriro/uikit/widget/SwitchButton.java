/*
 * Keeps one boolean state, drawn as a pill-shaped track with a thumb. performClick sends clicks
 * through toggle into setChecked, which is where the state changes, the view redraws and the
 * listener is told. onMeasure asks for 51dp by 31dp, and onDraw scales the track and thumb to
 * whatever size is given, at half opacity while disabled.
 */
package com.zalriro.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.view.View;

import com.zalriro.uikit.R;

/**
 * An on/off switch: a rounded track with a round thumb at the right when checked. A click flips
 * it. Every change of state, by click or by setChecked, is reported to the listener.
 */
public class SwitchButton extends View implements Checkable {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    /**
     * Starts unchecked.
     */
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.uikit_switch_thumb));
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so any OnClickListener already sees the new
        // state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            // Setting the current value does nothing: there is no redraw and no callback.
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            // The listener runs after the field is set, so isChecked inside the callback returns
            // the new value.
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The view redraws because the alpha it draws with depends on the enabled state.
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // This size is used under wrap_content when the parent allows it; at density 2 it is 102
        // by 62 pixels.
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // The radius is half the content height, which gives the track and thumb round ends.
        float radius = (bottom - top) / 2f;
        int alpha = isEnabled() ? 255 : 128;

        trackPaint.setColor(ContextCompat.getColor(getContext(),
                checked ? R.color.uikit_switch_on : R.color.uikit_switch_off));
        // The alpha is set after setColor, because setColor resets alpha from the colour.
        trackPaint.setAlpha(alpha);
        trackRect.set(left, top, right, bottom);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);

        thumbPaint.setAlpha(alpha);
        // The thumb radius is 90% of the track's, which leaves a small rim.
        float inset = radius * 0.1f;
        // The thumb is centred on the right end cap when checked and on the left one otherwise.
        float cx = checked ? right - radius : left + radius;
        canvas.drawCircle(cx, top + radius, radius - inset, thumbPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
