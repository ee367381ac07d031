/*
 * AppCompat image view made square by measuring normally and then replacing the measured height
 * with the measured width, so the height offered by the parent is ignored.
 */
package com.zalriro.squashspark.imagepicker.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 高度将等于宽度.
 */
public class SquaredImageView extends AppCompatImageView {

    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //让高度等于宽度
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
