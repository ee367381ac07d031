/*
 * Checks that an int stored with putInt through one getInstance call reads back through a separate
 * getInstance call.
 */
package com.zalriro.squashspark.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {
    @Test
    public void valuesSurviveANewInstance() {
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putInt("CutNum", 3, true);
        assertEquals(3, SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getInt("CutNum", 0));
    }
}
