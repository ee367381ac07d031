package com.zalriro.squashspark.view.a;

import android.graphics.Color;
import android.graphics.Rect;

import java.util.List;

/**
 * Renders heat points into ARGB pixels: each point spreads its intensity over a disc, the sums
 * are scaled so that the hottest pixel is 1, and each value gets a colour from blue (cold)
 * through cyan, green and yellow to red (hot).
 */
public class HotViewRenderer {

    /**
     * @param bounds                the area rendered; points are in the same coordinates
     * @param opacity               0..1, scales the alpha of every pixel
     * @param points                the heat points; those outside the area still warm its edge
     * @param monochrome            grey levels instead of colours
     * @param transparentBackground pixels no point reaches stay fully transparent
     * @return bounds.width() * bounds.height() pixels, row by row
     */
    public static int[] renderPixels(Rect bounds, float opacity, List<HeatPoint> points,
                                     boolean monochrome, boolean transparentBackground) {
        int width = bounds.width();
        int height = bounds.height();
        float radius = Math.max(1f, width / 12f);
        double[] heat = new double[width * height];
        double max = 0;

        for (HeatPoint point : points) {
            int fromX = Math.max(0, (int) Math.floor(point.col - radius) - bounds.left);
            int toX = Math.min(width - 1, (int) Math.ceil(point.col + radius) - bounds.left);
            int fromY = Math.max(0, (int) Math.floor(point.row - radius) - bounds.top);
            int toY = Math.min(height - 1, (int) Math.ceil(point.row + radius) - bounds.top);
            for (int y = fromY; y <= toY; y++) {
                for (int x = fromX; x <= toX; x++) {
                    double dx = x + bounds.left - point.col;
                    double dy = y + bounds.top - point.row;
                    double d2 = (dx * dx + dy * dy) / (radius * radius);
                    if (d2 < 1) {
                        int i = y * width + x;
                        heat[i] += point.intensity * (1 - d2) * (1 - d2);
                        max = Math.max(max, heat[i]);
                    }
                }
            }
        }

        int[] pixels = new int[width * height];
        int alpha = Math.round(255 * Math.max(0f, Math.min(1f, opacity)));
        for (int i = 0; i < pixels.length; i++) {
            double value = max > 0 ? heat[i] / max : 0;
            if (value <= 0 && transparentBackground) {
                pixels[i] = Color.TRANSPARENT;
                continue;
            }
            int a = transparentBackground ? (int) Math.round(alpha * Math.min(1, value * 2)) : alpha;
            pixels[i] = monochrome ? grey(a, value) : ramp(a, value);
        }
        return pixels;
    }

    private static int grey(int alpha, double value) {
        int level = (int) Math.round(255 * value);
        return Color.argb(alpha, level, level, level);
    }

    private static int ramp(int alpha, double value) {
        double v = value * 4;
        int r, g, b;
        if (v < 1) {
            r = 0;
            g = (int) Math.round(255 * v);
            b = 255;
        } else if (v < 2) {
            r = 0;
            g = 255;
            b = (int) Math.round(255 * (2 - v));
        } else if (v < 3) {
            r = (int) Math.round(255 * (v - 2));
            g = 255;
            b = 0;
        } else {
            r = 255;
            g = (int) Math.round(255 * Math.max(0, 4 - v));
            b = 0;
        }
        return Color.argb(alpha, r, g, b);
    }
}
