/*
 * Checks the pixel array that HotViewRenderer.renderPixels builds for a heat map: one ARGB int per
 * pixel of the bounds, in row-major order, with each point heating a disc around itself.
 */
package com.zalriro.squashspark.view.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotViewRendererTest {
    @Test
    public void pointsHeatOnlyTheirDiscInsideTheBounds() {
        int[] pixels = HotViewRenderer.renderPixels(new Rect(0, 0, 180, 188), 1.0f,
                Arrays.asList(new HeatPoint(90, 94, 1), new HeatPoint(90, 94, 1), new HeatPoint(0, 187, 1),
                        new HeatPoint(500, 500, 1)), false, true);

        assertEquals(180 * 188, pixels.length);
        // Row-major index is y*width + x. Two points stacked at the centre are expected to reach
        // fully opaque red.
        int hottest = pixels[94 * 180 + 90];
        assertEquals(0xFFFF0000, hottest);
        // A point on the bottom-left pixel still heats that pixel, at least partly.
        assertTrue(Color.alpha(pixels[187 * 180]) > 0);
        assertEquals(Color.TRANSPARENT, pixels[0]);
        // The bottom-right corner stays transparent, even though a point lies beyond it at
        // 500,500.
        assertEquals(Color.TRANSPARENT, pixels[187 * 180 + 179]);
    }

    @Test
    public void opaqueBackgroundIsTheColdColour() {
        int[] pixels = HotViewRenderer.renderPixels(new Rect(0, 0, 10, 10), 0.5f,
                Arrays.asList(new HeatPoint(9, 9, 2)), false, false);
        // With the last argument false, a pixel away from the point takes the cold blue at alpha
        // 128, which matches 0.5 of 255 rounded.
        assertEquals(Color.argb(128, 0, 0, 255), pixels[0]);
    }
}
