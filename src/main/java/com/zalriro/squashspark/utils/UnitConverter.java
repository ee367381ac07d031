/*
 * Converts length, weight and distance units with fixed factors, computing in double and narrowing
 * the result to float.
 */
package com.zalriro.squashspark.utils;

/**
 * 单位换算工具
 */
public class UnitConverter {
    public static float inchesToCentimeters(float inches) {
        return (float) (inches * 2.54);
    }

    public static float centimetersToInches(float centimeters) {
        return (float) (centimeters / 2.54);
    }

    /**
     * Divides by 2.2046 pounds per kilogram.
     */
    public static float poundsToKilograms(float pounds) {
        return (float) (pounds / 2.2046);
    }

    public static float kilogramsToPounds(float kilograms) {
        return (float) (kilograms * 2.2046);
    }

    public static float kilometersToMiles(float speed) {
        return (float) (speed * 0.6214);
    }

    /**
     * Uses 0.62 instead of 0.6214, so 10 gives 6.2 rather than 6.214.
     */
    public static float kilometersToMilesRounded(float speed) {
        return (float) (speed * 0.62);
    }
}
