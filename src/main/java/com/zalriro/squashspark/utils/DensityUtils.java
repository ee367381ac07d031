/*
 * Converts density-independent pixels to whole screen pixels using the display density.
 */
package com.zalriro.squashspark.utils;

import android.content.Context;

public final class DensityUtils {
    /**
     * 将dp转换为像素
     */
    public static int dpToPx(Context context, float dp){
        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncation rounds the result, so density 1.5 with 3 dp gives 5 px.
        return (int) (density*dp + 0.5f);
    }
}
