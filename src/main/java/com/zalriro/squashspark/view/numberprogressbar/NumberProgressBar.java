/*
 * Draws a thin bar split at the progress point, with the percentage text placed in the gap between
 * the reached and unreached parts. The bar's length leaves room for the text and a gap on each
 * side of it, so the text travels with the progress and stays inside the padding.
 */
package com.zalriro.squashspark.view.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalriro.squashspark.utils.DensityUtils;

/**
 * Horizontal bar with its percentage written at the end of the reached part ("37%").
 */
public class NumberProgressBar extends View {
    private int max = 100;
    private int progress;
    private Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float barHeight;
    private float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachedPaint.setColor(Color.parseColor("#FF7043"));
        unreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#FF7043"));
        textPaint.setTextSize(DensityUtils.dpToPx(context, 10));
        barHeight = DensityUtils.dpToPx(context, 2);
        textOffset = DensityUtils.dpToPx(context, 3);
    }

    /**
     * Values outside 0..max are held at the nearest end.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    private String getProgressText() {
        // Integer division truncates; with max 100 the number shown equals progress.
        return progress * 100 / max + "%";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Tall enough for the taller of the bar and a text line, plus vertical padding;
        // resolveSize still respects the parent's limit.
        int height = (int) Math.ceil(Math.max(barHeight, metrics.bottom - metrics.top))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgressText();
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // E.g. padded width 300, text 30 px and gaps of 3 px: the bar spans 264 px, and progress
        // 50 ends the reached part 132 px in.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * textOffset;
        float reachedEnd = left + width * progress / max;
        float centerY = getHeight() / 2f;
        if (progress > 0) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textOffset;
        // ascent is negative, so subtracting half of descent plus ascent centres the text
        // vertically on the bar.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At full progress the text ends one gap before the right padding, leaving no room, so no
        // unreached part is drawn.
        if (unreachedStart < getWidth() - getPaddingRight()) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, getWidth() - getPaddingRight(),
                    centerY + barHeight / 2, unreachedPaint);
        }
    }
}
