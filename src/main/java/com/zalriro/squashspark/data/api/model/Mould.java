/*
 * Holds one swing model: name, time, speed, strength, a high fraction value, two string fields and
 * three lists of float samples vx, vy and vz. It implements Serializable, and ArrayList and String
 * are serializable too, so the whole object can go through Java serialization. Changing its fields
 * changes the computed serial version, so older serialized copies would no longer read back.
 */
package com.zalriro.squashspark.data.api.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class Mould  implements Serializable {

    /**
     * Returns the constant 0 and reads no field.
     */
    public int getBanner() {
        return 0;
    }

    private String modelName;

    public int time;

    private int highFraction;

    public int speed;

    public int strength;

    @Expose
    public String zhengfan;
    public String getZhengfan() {
        return zhengfan;
    }
    public void setZhengfan(String zhengfan) {
        this.zhengfan = zhengfan;
    }
    @Expose
    public String maxspeedID;
    public String getMaxspeedID() {
        return maxspeedID;
    }
    public void setMaxspeedID(String maxspeedID) {
        this.maxspeedID = maxspeedID;
    }

    private ArrayList<Float> vx;

    private ArrayList<Float> vy;

    private ArrayList<Float> vz;

    public ArrayList<Float> getVx() {
        return vx;
    }

    public void setVx(ArrayList<Float> vValue) {
        this.vx = vValue;
    }


    public ArrayList<Float> getVy() {
        return vy;
    }

    public void setVy(ArrayList<Float> vValue) {
        this.vy = vValue;
    }

    public ArrayList<Float> getVz() {
        return vz;
    }

    public void setVz(ArrayList<Float> vValue) {
        this.vz = vValue;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getHighFraction() {
        return highFraction;
    }

    public void setHighFraction(int highFraction) {
        this.highFraction = highFraction;
    }
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }




}
