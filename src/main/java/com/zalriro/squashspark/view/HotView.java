/*
 * Fixed-size view that always measures at 180x235 px, clips its drawing to an oval and draws a dot
 * image at its top-left corner. Four stroke colours and matching fills are prepared at
 * construction. setData stores a list of points and then requests a redraw.
 */
package com.zalriro.squashspark.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.a.CoordinatePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 热图
 */
public class HotView extends View {
    private Bitmap racketBitmap;
    private Bitmap dotBitmap;
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 热点图相关
    private List<CoordinatePoint> hotPoints = new ArrayList<>();                  //热点数据

    private List<Integer> strokeColors = new ArrayList<>();
    private List<Integer> fillColors = new ArrayList<>();
    private List<Integer> extraColors = new ArrayList<>();

    private int viewWidth;

    private int viewHeight;

    private float widRadix;

    private float heiRadix;

    public HotView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public HotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public HotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        racketBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_racket);
        dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_tianqu_dot);

        viewWidth = 180;
        viewHeight = 235;

        // With the fixed size, widRadix is 180/24 = 7.5 and heiRadix is 235*0.8/28 = 188/28, about
        // 6.71. Both are exposed through the getters.
        widRadix = (float) viewWidth / (24.0f);
        heiRadix = (float) (viewHeight * 0.8f) /  (28.0f);

        // Each fill is its stroke colour with a low alpha prefix of 11, so strokeColors and
        // fillColors stay index-aligned.
        strokeColors.add(Color.parseColor("#FF0000"));
        fillColors.add(Color.parseColor("#11FF0000"));

        strokeColors.add(Color.parseColor("#DD3300"));
        fillColors.add(Color.parseColor("#11DD3300"));

        strokeColors.add(Color.parseColor("#DD5500"));
        fillColors.add(Color.parseColor("#11DD5500"));

        strokeColors.add(Color.parseColor("#EE8800"));
        fillColors.add(Color.parseColor("#11EE8800"));
    }

    public float getHeiRadix(){
        return heiRadix;
    }

    public float getWidRadix(){
        return widRadix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The oval runs from 5px inside the radix offsets to the far corner. Region.Op.REPLACE
        // discards any clip already set on the canvas.
        RectF oval = new RectF(widRadix - 5, heiRadix - 5, viewWidth, viewHeight);
        Path path = new Path();
        path.addOval(oval, Path.Direction.CCW);
        canvas.clipPath(path, Region.Op.REPLACE);

        // 热点图
        if (dotBitmap != null)
            canvas.drawBitmap(dotBitmap, 0, 0, dotPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both measure specs are ignored, so layout params cannot change the size.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Copies the given points into the view's own list, so later edits to the caller's list have
     * no effect here; a null list throws from addAll.
     */
    public void setData(List<CoordinatePoint> hot) {
        hotPoints.clear();
        hotPoints.addAll(hot);
        invalidate();
    }
}
