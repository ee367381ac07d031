/*
 * Checks the measured height of SlideToUnlockView with and without the outRect_height attribute,
 * against dp values converted with the application's display metrics.
 */
package com.zalriro.uikit.widget;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;
import android.view.View;

import com.zalriro.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlideToUnlockViewTest {

    /** A layout's outRect_height sizes the slider; without it the slider is 72dp high. */
    @Test
    public void heightComesFromTheLayoutElseIs72dp() {
        // Robolectric builds an attribute set that holds only outRect_height at 40dp.
        SlideToUnlockView given = new SlideToUnlockView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.outRect_height, "40dp").build());
        SlideToUnlockView plain = new SlideToUnlockView(RuntimeEnvironment.getApplication());
        // Both specs are unspecified, so the height comes from the view itself rather than from a
        // parent limit.
        given.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        plain.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        assertEquals(dp(40), given.getMeasuredHeight());
        assertEquals(dp(72), plain.getMeasuredHeight());
    }

    private static int dp(int value) {
        // Converts with the application's display metrics and truncates to whole pixels, matching
        // the int heights being compared.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }
}
