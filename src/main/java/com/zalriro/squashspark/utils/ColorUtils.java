/*
 * Replaces the alpha byte of a packed ARGB color and keeps its red, green and blue bits.
 */
package com.zalriro.squashspark.utils;

import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;

/**
 * 物理上自带透明质的颜色操作
 */
public class ColorUtils {
    public static @CheckResult @ColorInt
    int withAlpha(@ColorInt int color, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        // Scales to 0..255 by truncation, so 0.5 gives 127.
        return withAlpha(color, (int) (255f * alpha));
    }

    public static @CheckResult @ColorInt
    int withAlpha(@ColorInt int color, @IntRange(from = 0,to = 255) int alpha) {
        // & binds before |, so color 0xFF336699 with alpha 0x80 gives 0x80336699.
        return color&0x00ffffff | (alpha<<24);
    }
}
