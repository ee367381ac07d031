/*
 * Holds one contact's display name, phone number and photo as plain get/set fields with no checks,
 * so any of them may be null.
 */
package com.zalriro.squashspark.bean;

import android.graphics.Bitmap;

/**
 * A phone contact: name, number and photo.
 */
public class ContactBean {
    private String name;
    private String number;
    /**
     * The photo is kept as a decoded Bitmap, so each bean holds its image in memory.
     */
    private Bitmap mAvatas;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Bitmap getmAvatas() {
        return mAvatas;
    }

    public void setmAvatas(Bitmap mAvatas) {
        this.mAvatas = mAvatas;
    }
}
