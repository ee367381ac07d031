/*
 * Draws LENGTH boxes instead of text. init makes the field accept only digits, caps input at
 * LENGTH characters and hides the cursor and background, and onDraw puts a dot in one box for each
 * character entered so far. Borders use the hint colour and dots the text colour, so both follow
 * the usual EditText colour setters.
 */
package com.zalriro.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A field for a 4-digit PIN: four boxes that each show a dot once their digit is typed.
 */
public class PasswordInputView extends AppCompatEditText {

    private static final int LENGTH = 4;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PasswordInputView(Context context) {
        super(context);
        init();
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // This replaces any filters set from XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public String getPasswordString() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * Draws the boxes and dots in place of the text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float left = getPaddingLeft();
        // The boxes are inset by the stroke width so the top and bottom borders are not clipped.
        float top = getPaddingTop() + borderPaint.getStrokeWidth();
        float bottom = getHeight() - getPaddingBottom() - borderPaint.getStrokeWidth();
        // Example: at width 400px, no padding and density 2, the gap is 16px and each cell is (400
        // - 48) / 4 = 88px.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (LENGTH - 1)) / LENGTH;
        // The radius is a sixth of the smaller cell side, so a dot fits inside its box.
        float dotRadius = Math.min(cellWidth, bottom - top) / 6f;
        int typed = getPasswordString().length();

        borderPaint.setColor(getCurrentHintTextColor());
        dotPaint.setColor(getCurrentTextColor());
        canvas.save();
        // The canvas follows the EditText's scroll so the boxes stay in place if the text scrolls.
        canvas.translate(getScrollX(), getScrollY());
        for (int i = 0; i < LENGTH; i++) {
            float cellLeft = left + i * (cellWidth + gap);
            box.set(cellLeft, top, cellLeft + cellWidth, bottom);
            canvas.drawRoundRect(box, 4 * density, 4 * density, borderPaint);
            // Dots fill from the left, and the length filter keeps typed within LENGTH.
            if (i < typed) {
                canvas.drawCircle(box.centerX(), box.centerY(), dotRadius, dotPaint);
            }
        }
        canvas.restore();
    }
}
