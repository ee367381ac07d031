/*
 * Holder of six string fields and two private flags with getters and setters. The constructor
 * fills them from a Parcel.
 */
package com.zalriro.squashspark.bean;

import android.os.Parcel;

public class TrainHistoryBean {


    public String TrainType;
    public String Swings;
    public String ID;
    public String Title;
    public String ForeBack;
    public String TrainTime;

    private boolean isFirst;
    /**
     * Explicitly false; isFirst is false by default as well.
     */
    private boolean isLast = false;

    /**
     * Reads ID, TrainTime, Swings, TrainType, ForeBack and Title in that order, then the two flags
     * as bytes where any nonzero byte is true. Whatever writes the parcel must use the same order,
     * or values land in the wrong fields.
     */
    protected TrainHistoryBean(Parcel in) {
        this.ID = in.readString();
        this.TrainTime = in.readString();
        this.Swings = in.readString();
        this.TrainType = in.readString();
        this.ForeBack = in.readString();
        this.Title = in.readString();
        this.isFirst = in.readByte() != 0;
        this.isLast = in.readByte() != 0;
    }

    public boolean getIsFirst() {
        return this.isFirst;
    }

    public boolean getIsLast() {return this.isLast;}

    public void setIsFirst(boolean isFirst) {this.isFirst = isFirst;}

    public void setIsLast(boolean isLast) {this.isLast = isLast;}

}
