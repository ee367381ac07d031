/*
 * Drives WheelView with slow synthetic drags and checks which indexes reach OnItemSelectListener.
 * The wheel shows five items with 151 (index 1) selected at the start, and it is laid out 400 px
 * wide at its measured height. Each drag is a down, a move one second later, then an up, followed
 * by a second of main-looper time for the wheel to settle. With cycling disabled the selection
 * stops at the last item; with cycling on, a drag past the end wraps to the first.
 */
package com.zalriro.uikit.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private final List<Integer> selected = new ArrayList<>();

    /**
     * With cycleDisable true the wheel stops at its ends; the five visible rows fix the row height
     * that the drag helper relies on.
     */
    private WheelView wheel(boolean cycleDisable) {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setTextSize(16);
        wheel.setCycleDisable(cycleDisable);
        wheel.setLineSpaceMultiplier(2f);
        wheel.setVisibleItemCount(5);
        wheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selected.add(index);
            }
        });
        wheel.setItems(Arrays.asList("150", "151", "152", "153", "154"), "151");
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 400, wheel.getMeasuredHeight());
        return wheel;
    }

    /** A slow drag by the given number of rows (positive: finger moves up), then release. */
    private void drag(WheelView wheel, float rows) {
        // The helper assumes the measured height holds exactly five rows, so one row is a fifth of
        // it.
        float rowHeight = wheel.getHeight() / 5f;
        float startY = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        float endY = startY - rows * rowHeight;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, startY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 200, endY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 200, endY, 0));
        // One second of simulated main-looper time lets any settling run finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void dragSettlesOnTheNearestItemAndStopsAtTheEnds() {
        WheelView wheel = wheel(true);
        // From index 1, 1.8 rows rounds to 2, so the wheel settles on index 3.
        drag(wheel, 1.8f);
        assertEquals(Arrays.asList(3), selected);

        // From index 3 a 5-row drag would go past index 4; with cycling off it stops at the last
        // item.
        drag(wheel, 5);
        assertEquals(Arrays.asList(3, 4), selected);

        // Back to the same item after a small drag: no new selection.
        drag(wheel, -0.3f);
        // Moving 0.3 rows back rounds to no change, so index 4 stays and nothing new is reported.
        assertEquals(Arrays.asList(3, 4), selected);
    }

    @Test
    public void cyclingWheelGoesOnFromTheLastToTheFirst() {
        WheelView wheel = wheel(false);
        // From index 1, four rows on is position 5, which wraps to index 0 on a five-item wheel.
        drag(wheel, 4);
        assertEquals(Arrays.asList(0), selected);
    }
}
