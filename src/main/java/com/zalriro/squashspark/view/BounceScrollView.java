/*
 * Lets the first child be dragged past either end of the scroll range by shifting its
 * translationY, then animates it back to rest on release. Both touch callbacks record the
 * touch-down Y in lastY, so the first move is measured from where the finger went down. pulling
 * records whether the child is still displaced, so only a displaced child is animated back.
 */
package com.zalriro.squashspark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose content follows the finger past either end (at half the distance) and
 * springs back when it is let go.
 */
public class BounceScrollView extends ScrollView {
    /**
     * Content moves half the finger's distance: a 40 px drag down at the top shifts it 20 px.
     */
    private static final float PULL_RATIO = 0.5f;
    /**
     * Spring-back time in milliseconds, as taken by the animator's setDuration.
     */
    private static final int BACK_DURATION = 300;
    private float lastY;
    private boolean pulling;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A down event taken by a child never reaches onTouchEvent, so it is recorded here
            // too.
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                float translation = content.getTranslationY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                // Once the content is displaced, every move adjusts the offset instead of
                // scrolling, including moves back toward rest.
                if (translation != 0 || (atTop && dy > 0) || (atBottom && dy < 0)) {
                    float next = translation + dy * PULL_RATIO;
                    // The pull never crosses back over the rest position in one move.
                    if (translation > 0 && next < 0 || translation < 0 && next > 0) {
                        next = 0;
                    }
                    content.setTranslationY(next);
                    pulling = next != 0;
                    // Consumed so the ScrollView does not also scroll for this move.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    content.animate().translationY(0).setDuration(BACK_DURATION).start();
                    pulling = false;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
