/*
 * Serializable record of int, double and boolean fields, a list of nested items whose readings are
 * strings, and three float lists reached through getters and setters. The nested item type also
 * implements Serializable, as it must for the list to serialize with the record.
 */
package com.zalriro.squashspark.bean;

import java.io.Serializable;
import java.util.List;


public class ModelSysBean implements Serializable {

    public int actionType;
    public int swingTime;
    public int timeStamp;
    public int handType;
    public int groupCount;
    public int startID;
    public int endID;
    public int maxSpeedID;
    public double strength;
    public double swingPower;
    public List<ThreeDDetailItemsBean> threeDDetailItems;
    public boolean isHitBall;
    public int areaValue;
    public int swingSpeed;
    public int handBallType;
    public int serveDirectionType;
    public String name;

    public List<Float> getVx() {
        return vx;
    }

    public List<Float> getVy() {
        return vy;
    }

    public List<Float> getVz() {
        return vz;
    }

    /**
     * The only fields behind accessors; each is null until its setter runs, and the setter stores
     * the given list reference.
     */
    private List<Float> vx;
    private List<Float> vy;
    private List<Float> vz;

    public void setVx(List<Float> vx) {
        this.vx = vx;
    }

    public void setVy(List<Float> vy) {
        this.vy = vy;
    }

    public void setVz(List<Float> vz) {
        this.vz = vz;
    }



    public static class ThreeDDetailItemsBean implements Serializable {

        public String ax;
        public String ay;
        public String az;
        public String q1;
        public String q2;
        public String q3;
        public String q4;
        /**
         * An int here, while ThreeDBean.Data holds the same-named field as a String.
         */
        public int iwitch;
        public String gy;
        public String gx;
        public String gz;
    }
}
