/*
 * Value holding an int area and an X/Y coordinate pair, set by the constructor but publicly
 * mutable.
 */
package com.zalriro.squashspark.bean;


public class HitArea {



    public int hitArea;
    public float CoordinateX;
    public float CoordinateY;

    public HitArea(int hitArea, float coordinateX, float coordinateY) {
        this.hitArea = hitArea;
        CoordinateX = coordinateX;
        CoordinateY = coordinateY;
    }
}
