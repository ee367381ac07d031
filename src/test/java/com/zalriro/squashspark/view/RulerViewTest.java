/*
 * Drives RulerView with synthetic horizontal drags measured in 8 dp ticks. It checks that each
 * tick moves the value by one, opposite to the finger's direction, that the value is held at 10,
 * and that setOnTouch(false) makes drags do nothing. The listener should record only the two drags
 * that changed the value.
 */
package com.zalriro.squashspark.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.zalriro.squashspark.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulerViewTest {
    private final List<Integer> values = new ArrayList<>();

    /**
     * Sends down, move and up at the same height, so each drag is a single straight horizontal
     * stroke.
     */
    private void drag(RulerView ruler, float from, float to) {
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void draggingMovesTheTargetWithinItsRangeUnlessLocked() {
        RulerView ruler = new RulerView(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(ruler);
        ruler.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChanged(int value) {
                values.add(value);
            }
        });
        // Before initRuler the view reports 50.
        assertEquals(50, ruler.getmSelectorValue());
        ruler.initRuler(30, 10, 1000, 1);
        // The test assumes one tick spans 8 dp, so the distances below are in whole ticks.
        float tick = DensityUtils.dpToPx(RuntimeEnvironment.getApplication(), 8);

        // The finger moves 5 ticks to the left and the value rises from 30 to 35.
        drag(ruler, 10 * tick, 5 * tick);
        assertEquals(35, ruler.getmSelectorValue());
        // A 100-tick move to the right would give 35 - 100 = -65, but the value is held at 10
        // instead.
        drag(ruler, 0, 100 * tick);
        assertEquals(10, ruler.getmSelectorValue());

        ruler.setOnTouch(false);
        // With touch turned off, the drag leaves the value at 10.
        drag(ruler, 10 * tick, 0);
        assertEquals(10, ruler.getmSelectorValue());
        // Only the two drags that changed the value reached the listener.
        assertEquals(2, values.size());
    }
}
