/*
 * Draws a pill-shaped slide control whose white slider sits slideOffset pixels left of the track's
 * right edge, with slideOffset kept between 0 and maxSlide. In the BEGIN state the background
 * spans only from the slider to the right edge. Tapping the slider or calling unlock() animates it
 * to the far left and switches to END, where the full track shows and the slider can be dragged.
 * On release it snaps back left, or, when within height pixels of the right edge, slides home,
 * returns to BEGIN and calls the UnlockListener. onSizeChanged must run first, as it sets the
 * sizes, text position, maxSlide and state.
 */
package com.zalriro.uikit.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.zalriro.uikit.R;

/**
 * 仿iphone滑动关闭效果
 */
public class SlideToUnlockView extends View {

    /**
     * State codes: in BEGIN the background grows with the slider, in END it spans the full width;
     * before onSizeChanged the state is 0 and onDraw draws no background.
     */
    private final static int SLIDE_STATE_END = 2;
    private final static int SLIDE_STATE_BEGIN = 1;

    private int cornerRadius;

    /**
     * How far the slider has moved left from its rest position at the right edge; slideBy and the
     * animators keep it within 0..maxSlide.
     */
    private int slideOffset;
    /**
     * Set to width - height in onSizeChanged, so at maxSlide the square slider touches the left
     * edge.
     */
    private int maxSlide;

    private String text;

    private float textX;
    private float textY;

    private int backgroundColor;
    private int textColor;
    // 字体大小
    private int textSize;

    private int width;
    private int height;

    // view padding
    private float padding = 0;

    private Paint backgroundPaint;
    private Paint textPaint;
    private Paint sliderPaint;

    private RectF outRect;
    private RectF sliderRect;

    private Drawable lockDrawable;
    private Drawable unlockDrawable;

    private UnlockListener unlockListener;
    private boolean isDragging;
    private float lastTouchX;

    private int state;

    public SlideToUnlockView(Context context) {
        this(context, null);
    }

    public SlideToUnlockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideToUnlockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing attributes fall back to a grey background, a 223 px width, 36 px text and white
        // text; a height of -1 marks that no height was given.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlideToUnlockView);
        text = ta.getString(R.styleable.SlideToUnlockView_text);
        backgroundColor = ta.getColor(R.styleable.SlideToUnlockView_lock_view_background, 0xff888888);
        lockDrawable = ta.getDrawable(R.styleable.SlideToUnlockView_lock_drawable);
        unlockDrawable = ta.getDrawable(R.styleable.SlideToUnlockView_unlock_drawable);
        width = ta.getDimensionPixelSize(R.styleable.SlideToUnlockView_outRect_width, 223);
        height = ta.getDimensionPixelSize(R.styleable.SlideToUnlockView_outRect_height, -1);
        textSize = ta.getDimensionPixelSize(R.styleable.SlideToUnlockView_text_size, 36);
        textColor = ta.getColor(R.styleable.SlideToUnlockView_text_color, 0xFFFFFFFF);
        // The TypedArray must be recycled once read so its shared storage can be reused.
        ta.recycle();

        //dp-->px, when the layout gives no height
        if (height < 0)
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, context.getResources().getDisplayMetrics());

        outRect = new RectF();
        sliderRect = new RectF();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        sliderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sliderPaint.setColor(Color.WHITE);//滑块背景
    }

    /**
     * Subtracts the finger's horizontal movement, so moving right brings the slider back toward
     * the right edge; offset 100 with dx +20 gives 80, and dx -500 with maxSlide 300 clamps to
     * 300.
     */
    private void slideBy(int dx) {
        slideOffset -= dx;
        if (slideOffset > maxSlide) {
            slideOffset = maxSlide;
        }
        if (slideOffset < 0) {
            slideOffset = 0;
        }
    }

    /**
     * Hit test against the slider square: vertically inside the padding band and horizontally
     * between the slider's left edge (maxSlide - slideOffset) and its right edge less padding.
     */
    private boolean isTouchOnSlider(float x, float y) {
        return (y > padding && y < height - padding) && (x > (maxSlide - slideOffset)) && (x < maxSlide - slideOffset + height - padding);
    }

    /**
     * Starts from 0 rather than the current offset and runs 300 ms; state turns END only on the
     * update that reaches maxSlide, so touches during the animation still see BEGIN.
     */
    private void animateToUnlocked() {
        ValueAnimator animator = ValueAnimator.ofInt(0, maxSlide);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideOffset = (int) animation.getAnimatedValue();
                // Redraws the area of the background rectangle computed in the last onDraw.
                invalidate((int) outRect.left, (int) outRect.top, (int) outRect.right, (int) outRect.bottom);
                if (slideOffset == maxSlide) {
                    state = SLIDE_STATE_END;
                }
            }
        });
        animator.start();
    }

    private void animateToEnd() {
        // Carries a released slider from wherever the finger left it back to the far-left
        // position.
        ValueAnimator animator = ValueAnimator.ofInt(slideOffset, maxSlide);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideOffset = (int) animation.getAnimatedValue();
                if (slideOffset == maxSlide) {
                    state = SLIDE_STATE_END;
                }
                invalidate((int) outRect.left, (int) outRect.top, (int) outRect.right, (int) outRect.bottom);
            }
        });
        animator.start();
    }

    private void animateReset() {
        // A 100 ms return to the right edge; the update that reaches 0 restores BEGIN and notifies
        // the listener, so the callback comes once the slider is home.
        ValueAnimator animator = ValueAnimator.ofInt(slideOffset, 0);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideOffset = (int) animation.getAnimatedValue();
                invalidate((int) outRect.left, (int) outRect.top, (int) outRect.right, (int) outRect.bottom);
                if (slideOffset == 0) {
                    state = SLIDE_STATE_BEGIN;
                    if (null != unlockListener){
                        unlockListener.onUnlock();
                    }
                }
            }
        });
        animator.start();
    }

    public void unlock() {
        // View.post queues the animation on the UI thread, so unlock() can be called from other
        // threads.
        post(new Runnable() {
            @Override
            public void run() {
                animateToUnlocked();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (state == SLIDE_STATE_BEGIN) {
            // The background begins at the slider's left edge and extends to the right edge,
            // growing leftward as slideOffset rises.
            outRect.set(width - height - slideOffset, 0, width, height);
            canvas.drawRoundRect(outRect, cornerRadius, cornerRadius, backgroundPaint);
        }
        if (state == SLIDE_STATE_END) {
            outRect.set(0, 0, width, height);
            canvas.drawRoundRect(outRect, cornerRadius, cornerRadius, backgroundPaint);
        }

        // ratio shrinks the slider to fit inside the padding; with padding 0 it is 1, giving a
        // height-by-height square whose corner radius matches the track's.
        float ratio = (height - 2 * padding) / (float) height;
        sliderRect.set(width - padding - height * ratio - slideOffset, padding,
                width - padding - slideOffset, height - padding);
        canvas.drawRoundRect(sliderRect, cornerRadius * ratio, cornerRadius * ratio, sliderPaint);

        // At rest the unlock icon is centred on the slider and the label is hidden; at any other
        // offset the lock icon shows with the label.
        if (slideOffset == 0) {
            unlockDrawable.setBounds((int) (sliderRect.left + sliderRect.right) / 2 - lockDrawable.getIntrinsicWidth() / 2,
                    (int) (sliderRect.top + sliderRect.bottom) / 2 - lockDrawable.getIntrinsicHeight() / 2,
                    (int) (sliderRect.left + sliderRect.right) / 2 + lockDrawable.getIntrinsicWidth() / 2,
                    (int) (sliderRect.top + sliderRect.bottom) / 2 + lockDrawable.getIntrinsicHeight() / 2);
            unlockDrawable.draw(canvas);
        } else {
            lockDrawable.setBounds((int) (sliderRect.left + sliderRect.right) / 2 - lockDrawable.getIntrinsicWidth() / 2,
                    (int) (sliderRect.top + sliderRect.bottom) / 2 - lockDrawable.getIntrinsicHeight() / 2,
                    (int) (sliderRect.left + sliderRect.right) / 2 + lockDrawable.getIntrinsicWidth() / 2,
                    (int) (sliderRect.top + sliderRect.bottom) / 2 + lockDrawable.getIntrinsicHeight() / 2);
            lockDrawable.draw(canvas);

            // The label fades in with the slide: with maxSlide 300, offset 150 gives alpha 150 *
            // 255 / 300 = 127.
            textPaint.setAlpha(slideOffset * 255 / maxSlide);
            canvas.drawText(text, textX, textY, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Any mode other than EXACTLY takes the size read from the layout attributes in the
        // constructor, or the 72 dp default height.
        int wmode = MeasureSpec.getMode(widthMeasureSpec);
        int wsize = MeasureSpec.getSize(widthMeasureSpec);
        int hmode = MeasureSpec.getMode(heightMeasureSpec);
        int hsize = MeasureSpec.getSize(heightMeasureSpec);

        if (hmode != MeasureSpec.EXACTLY) {
            hsize = height;
        }

        setMeasuredDimension(width, hsize);

        if (wmode != MeasureSpec.EXACTLY) {
            wsize = width;
        }

        // This last call decides the measured size.
        setMeasuredDimension(wsize, hsize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Replaces the attribute sizes with the laid-out size, which later drawing and hit tests
        // use.
        width = w;
        height = h;

        // Half the height makes both track ends full semicircles.
        cornerRadius = height / 2;

        textX = width / 2f;
        // Centres the text vertically: with ascent -30 and descent 8 the baseline sits at height /
        // 2 + 11.
        textY = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;

        // Each size change resets the state to BEGIN while slideOffset keeps its value.
        state = SLIDE_STATE_BEGIN;

        maxSlide = width - height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Null events and touches on a disabled view go to View's own handling.
        if (null == event || !isEnabled()) return super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // Returning true on every DOWN keeps the following MOVE and UP events coming to this
            // view.
            case MotionEvent.ACTION_DOWN:
                if (isTouchOnSlider(x, y)) {
                    // The unlock animation changes the state only later, so this touch cannot also
                    // start a drag; a drag starts on a touch made once END is reached.
                    if (state == SLIDE_STATE_BEGIN) {
                        animateToUnlocked();
                    }
                    if (state == SLIDE_STATE_END) {
                        isDragging = true;
                        lastTouchX = x;
                        return true;
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    // lastTouchX is updated on each event, so each MOVE applies only the movement
                    // since the previous one.
                    float delta = event.getX() - lastTouchX;
                    lastTouchX = event.getX();
                    slideBy((int) delta);
                    invalidate((int) outRect.left, (int) outRect.top, (int) outRect.right, (int) outRect.bottom);
                }
                return true;
            // UP ends the drag; in END a slider more than height pixels from the right edge snaps
            // back left, otherwise it returns home and unlocks, so with height 72 offset 80 snaps
            // left and offset 50 unlocks.
            case MotionEvent.ACTION_UP:
                isDragging = false;

                if (state == SLIDE_STATE_END) {
                    if (slideOffset > height) {
                        animateToEnd();
                    } else {
                        animateReset();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called when the slider finishes returning to its rest position after a drag.
     */
    public interface UnlockListener {
        void onUnlock();
    }

    /**
     * Holds one listener; a later call replaces it.
     */
    public void setUnLockScreenListener(UnlockListener listener){
        this.unlockListener = listener;
    }
}
