/*
 * Ring-style pie chart that sweeps its slices in over one second and then labels each one with its
 * percentage. setList derives each slice's start and end angles, percentage text and stroke width
 * from the values. startAnimation moves sweepAngle from 0 to 360, and each redraw paints every
 * slice the sweep has reached. Only on the frame where the sweep is exactly 360 are the arc bounds
 * stored in each slice and the labels drawn from them. onLayout must run before drawing, since it
 * sizes the square the arcs use.
 */
package com.zalriro.squashspark.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zalriro.squashspark.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePieChart extends View {
    private Paint bandPaint;
    private float outerRadius;
    private RectF pieBounds;//饼和圆弧的边框
    private float radius;//饼半径
    private Paint textPaint;//绘制文字Paint
    private Paint strokePaint;
    private RectF arcBounds;
    private List<PieSlice> slices = new ArrayList<>();
    private float degreesPerValue;
    public boolean animating = false;
    private float halfHeight;
    private float halfWidth;
    /**
     * Current animated sweep in degrees, from 0 to 360, measured clockwise from the top.
     */
    private float sweepAngle = 0;

    public HomePieChart(Context context) {
        super(context);
        initPaints();
    }

    public HomePieChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public HomePieChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void drawSlices(Canvas canvas) {
        for (int i = 0; i < slices.size(); i++) {
            float sweep;
            PieSlice slice = slices.get(i);

            strokePaint.setColor(Color.parseColor(slice.getColor()));
            strokePaint.setStrokeWidth(slice.getStrokeWidth());

            // The stroke is centred on this oval, whose half-side is radius/2 plus half the
            // stroke. So every arc's inner edge sits at radius/2, and wider strokes reach further
            // out.
            arcBounds.set(pieBounds.centerX() - radius / 2 - slice.getStrokeWidth() / 2,
                    pieBounds.centerY() - radius / 2 - slice.getStrokeWidth() / 2,
                    pieBounds.centerX() + radius / 2 + slice.getStrokeWidth() / 2,
                    pieBounds.centerY() + radius / 2 + slice.getStrokeWidth() / 2);


            // Each slice is drawn from its own start up to the current sweep, and later slices
            // paint over the tail of earlier ones. Subtracting 90 moves angle 0 from the three
            // o'clock position used by Canvas to the top.
            sweep = sweepAngle - slice.getStartAngle();
            canvas.drawArc(arcBounds, -90 + slice.getStartAngle(), sweep, false, strokePaint);
            bandPaint.setColor(Color.parseColor(slice.getColor()));
            canvas.drawArc(pieBounds, -90 + slice.getStartAngle(), sweep, false, bandPaint);
            // A copy is stored because arcBounds is reused for every slice.
            if (sweepAngle == 360)
                slice.setBounds(new RectF(arcBounds));
            // Slices that start beyond the sweep are not drawn. E.g. with end angles 90 and 360
            // and a sweep of 60, only the first slice is painted, over 60 degrees.
            if (sweepAngle < slice.getEndAngle())
                break;
        }
        if (sweepAngle == 360)
            for (int i = 0; i < slices.size(); i++) {
                PieSlice slice = slices.get(i);
                // The start passed here already includes the -90 offset, and the sweep is
                // recomputed from the value rather than taken from the stored angles.
                drawLabel(slice.getLabel(), slice.getStartAngle() - 90, slice.getValue() * this.degreesPerValue, slice.getBounds(), canvas);
            }

    }

    private void drawLabel(String text, float start, float sweep, RectF r, Canvas canvas) {
        float x, y;
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        Log.d("aaaa", "drawText: " + text + " " + rect.width());
        // A middle angle above 90 lies on the left half, where cosine is negative, so adding half
        // the text width pushes the label further out. On the right half, the text is pulled
        // inward by half its width instead.
        if (start + sweep / 2 > 90) {

            x = (float) (r.centerX() + Math.cos(Math.toRadians(start + sweep / 2)) *
                    (r.width() / 2 + rect.width() / 2));

        } else {

            x = (float) (r.centerX() + Math.cos(Math.toRadians(start + sweep / 2)) *
                    (r.width() / 2 - rect.width() / 2));

        }
        y = (float) (r.centerY() + Math.sin(Math.toRadians(start + sweep / 2)) *
                (r.width() / 2 - rect.height() / 2));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Adding half the font height minus its descent centres the text vertically on y.
        canvas.drawText(text, x, y + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, textPaint);
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setShadowLayer(5, 0, 0, Color.parseColor("#66000000"));
        arcBounds = new RectF();
        pieBounds = new RectF();

        bandPaint = new Paint();
        bandPaint.setStyle(Paint.Style.STROKE);
        // Thin 5dp ring drawn on pieBounds itself, at the full radius, in each slice's colour.
        bandPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 5));
        bandPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(DensityUtils.dpToPx(getContext(), 10));
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public void startAnimation() {
        // Each frame stores the animated angle and redraws. The run ends at 360, the value
        // drawSlices waits for before storing bounds and drawing labels.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 360);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        valueAnimator.start();
    }

    /**
     * Returns the live list; angles are only recomputed by setList.
     */
    public List<PieSlice> getList() {
        return this.slices;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawSlices(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        halfHeight = (bottom - top) / 2;
        halfWidth = (right - left) / 2;
        // Square with side equal to the height minus 20px, centred horizontally and inset 10px.
        // E.g. a 600x400 view gives 110,10 to 490,390 and a radius of 190.
        this.pieBounds.set(halfWidth - halfHeight + 10.0f, 10, halfWidth + halfHeight - 10.0f, getHeight() - 10);
        this.radius = this.pieBounds.width() / 2.0f;
        this.outerRadius = this.pieBounds.width() / 2.0f;
    }

    /**
     * Each slice's value and colour must already be set. E.g. values 1 and 3 give 90 degrees per
     * unit, angles 0–90 and 90–360, labels 25.0% and 75.0% (rounded to one decimal) and stroke
     * widths of 25dp and 29dp; each later slice is 4dp wider.
     */
    public void setList(List<PieSlice> list) {
        float start = 0;
        this.slices = list;
        float maxVal = 0;
        int w = 25;
        for (PieSlice slice : list) {
            maxVal += slice.getValue();
        }
        this.degreesPerValue = 360.0f / maxVal + 0;//每一个数据值对应的角度
        for (PieSlice slice : list) {
            slice.setStartAngle(start);
            slice.setLabel(Math.round(slice.getValue() / maxVal * 1000) / 10.0f + "%");
            slice.setEndAngle(slice.getValue() * degreesPerValue + start);
            start = slice.getValue() * degreesPerValue + start;
            slice.setStrokeWidth(DensityUtils.dpToPx(getContext(), w));
            w = w + 4;
        }
    }

    /**
     * One slice's value and colour string, which is parsed with Color.parseColor at draw time,
     * plus the angles, label, stroke width and bounds that the chart fills in.
     */
    public static class PieSlice {

        private float value;//数据值
        private String color;
        private float startAngle;//起始角度
        private float endAngle;//结束角度
        private int strokeWidth;//弧线宽度
        private RectF bounds;//圆弧的边界，用于绘制文字时的参照。
        private String label;//文字

        public RectF getBounds() {
            return bounds;
        }

        public void setStartAngle(float startAngle) {
            this.startAngle = startAngle;
        }

        public void setStrokeWidth(int s) {
            this.strokeWidth = s;
        }

        public void setBounds(RectF r) {
            bounds = r;
        }

        public void setLabel(String s) {
            this.label = s;
        }

        public String getLabel() {
            return this.label;
        }

        public void setEndAngle(float a) {
            this.endAngle = a;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public float getStartAngle() {
            return this.startAngle;
        }

        public void setValue(float v) {
            this.value = v;
        }


        public float getEndAngle() {
            return endAngle;
        }

        public int getStrokeWidth() {
            return strokeWidth;
        }

        public String getColor() {
            return color;
        }

        public float getValue() {
            return value;
        }

    }
}
