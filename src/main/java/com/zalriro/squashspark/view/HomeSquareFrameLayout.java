/*
 * Frame layout that measures as usual, then reports a square whose sides both equal the measured
 * height minus 30px; children keep the sizes the normal pass gave them.
 */
package com.zalriro.squashspark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HomeSquareFrameLayout extends FrameLayout {
    public HomeSquareFrameLayout(Context context) {
        super(context);
    }

    public HomeSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredHeight() - 30, getMeasuredHeight() - 30);
    }
}
