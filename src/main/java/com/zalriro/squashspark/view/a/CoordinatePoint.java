package com.zalriro.squashspark.view.a;

/**
 * A point in the racket's grid units (ZoneLayout corners).
 */
public class CoordinatePoint {
    private final float x;
    private final float y;

    public CoordinatePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
