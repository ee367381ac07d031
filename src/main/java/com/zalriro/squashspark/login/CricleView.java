/*
 * Draws an animated ring chart in four colored segments around the view center. Each onDraw call
 * advances progress by 2 degrees and requests another frame until progress reaches 360, so the
 * animation drives itself once the view is first drawn. Segments grow one after another: red,
 * green, yellow, then blue, each starting where the previous one ended. Finished segments are
 * redrawn every frame at full sweep, and labels appear only in the last phase.
 */
package com.zalriro.squashspark.login;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class CricleView extends View {

    /**
     * Current sweep in degrees; it also selects which phase onDraw draws.
     */
    private int progress = 0;
    private RectF redRect;
    private RectF greenRect;
    private RectF yellowRect;
    private float redWidth;
    private Paint redPaint;
    private Paint greenPaint;
    private Paint yellowPaint;
    private Paint bluePaint;
    private float greenWidth;
    private float yellowWidth;
    private RectF blueRect;
    private float blueWidth;
    private Paint textPaint;

    public CricleView(Context context) {
        super(context);
        initPaints();
    }


    public CricleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CricleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        Scroller scroller = new Scroller(context, interpolator);
    }

    private void initPaints() {
        redPaint = new Paint();
        redPaint.setStyle(Paint.Style.STROKE);

        greenPaint = new Paint();
        greenPaint.setStyle(Paint.Style.STROKE);

        yellowPaint = new Paint();
        yellowPaint.setStyle(Paint.Style.STROKE);


        bluePaint = new Paint();
        bluePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(20);
        textPaint.setColor(Color.BLACK);

        redRect = new RectF();
        greenRect = new RectF();
        yellowRect = new RectF();
        blueRect = new RectF();
    }

    /**
     * Places the label at the angular middle of the arc, pulled inward from the bounds' radius by
     * half the text width horizontally and half its height vertically. For the red arc from -90 to
     * -10 the center angle is -50 degrees; with bounds 460 px wide, the distance used is 230 minus
     * half the label width.
     */
    private void drawLabel(String label, float startAngle, float endAngle, RectF r, float width, Canvas canvas) {
        Rect labelRect = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), labelRect);
        //计算label的中心
        float centerAngle = startAngle + (endAngle - startAngle) / 2;
        Math.toRadians(centerAngle);
        float labelCenterX = r.centerX() + (float) Math.cos(Math.toRadians(centerAngle)) * (r.width() / 2 - labelRect.width() / 2);
        float labelCenterY = r.centerY() + (float) Math.sin(Math.toRadians(centerAngle)) * (r.width() / 2 - labelRect.height() / 2);

        //画出文字
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Converts the vertical center into a baseline. With font metrics top -20 and bottom 5,
        // the offset is 12.5 - 5 = 7.5, so text drawn at y + 7.5 is centered on y.
        float centerToBaseLine = (metrics.bottom - metrics.top) / 2 - metrics.bottom;
        canvas.drawText(label, labelCenterX, labelCenterY + centerToBaseLine, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 80) {
            redPaint.setColor(Color.RED);
            redWidth = 60;
            // Bounds are half-size 200 plus half the stroke, and a stroke is centered on its
            // outline. So every ring's inner edge sits 200 px from the center and thicker rings
            // reach farther out: red spans 200 to 260, blue 200 to 320.
            redRect.set(getWidth() / 2 - 200 - redWidth / 2, getHeight() / 2 - 200 - redWidth / 2,
                    getWidth() / 2 + 200 + redWidth / 2, getHeight() / 2 + 200 + redWidth / 2);
            redPaint.setStrokeWidth(redWidth);
            canvas.drawArc(redRect, -90, progress, false, redPaint);

        } else if (progress < 180) {
            // These fixed redraws depend on the phases running in order. Because progress starts
            // at 0 and rises by 2, each rect and paint has been set in an earlier frame before it
            // is reused here. For example, at progress 80 red is drawn at 80 degrees and green
            // starts with sweep 0.
            canvas.drawArc(redRect, -90, 80, false, redPaint);
            //再画green
            greenWidth = 80;
            greenPaint.setColor(Color.GREEN);
            greenRect.set(getWidth() / 2 - 200 - greenWidth / 2, getHeight() / 2 - 200 - greenWidth / 2,
                    getWidth() / 2 + 200 + greenWidth / 2, getHeight() / 2 + 200 + greenWidth / 2);
            greenPaint.setStrokeWidth(greenWidth);
            canvas.drawArc(greenRect, -10, progress - 80, false, greenPaint);

        } else if (progress < 270) {
            canvas.drawArc(redRect, -90, 80, false, redPaint);
            canvas.drawArc(greenRect, -10, 100, false, greenPaint);
            //再画yellow
            yellowPaint.setColor(Color.YELLOW);
            yellowWidth = 100;
            yellowRect.set(getWidth() / 2 - 200 - yellowWidth / 2, getHeight() / 2 - 200 - yellowWidth / 2,
                    getWidth() / 2 + 200 + yellowWidth / 2, getHeight() / 2 + 200 + yellowWidth / 2);
            yellowPaint.setStrokeWidth(yellowWidth);
            canvas.drawArc(yellowRect, 90, progress - 180, false, yellowPaint);

        } else {
            //最后画blue
            canvas.drawArc(redRect, -90, 80, false, redPaint);
            canvas.drawArc(greenRect, -10, 100, false, greenPaint);
            canvas.drawArc(yellowRect, 90, 90, false, yellowPaint);
            // In this phase redWidth is reassigned to 120 and serves as both the blue stroke width
            // and the blue rect size.
            redWidth = 120;
            bluePaint.setColor(Color.BLUE);
            blueRect.set(getWidth() / 2 - 200 - redWidth / 2, getHeight() / 2 - 200 - redWidth / 2,
                    getWidth() / 2 + 200 + redWidth / 2, getHeight() / 2 + 200 + redWidth / 2);
            bluePaint.setStrokeWidth(redWidth);
            canvas.drawArc(blueRect, 180, progress - 270, false, bluePaint);

            drawLabel("40%", -90, -10, redRect, redWidth, canvas);
            drawLabel("40%", -10, 90, greenRect, greenWidth, canvas);
            drawLabel("40%", 90, 180, yellowRect, yellowWidth, canvas);
            drawLabel("40%", 180, 270, blueRect, blueWidth, canvas);
        }

        progress += 2;
        // Once progress reaches 360 no further frame is requested, and the last drawn frame stays
        // on screen.
        if (progress < 360) {
            invalidate();
        }


    }
}
