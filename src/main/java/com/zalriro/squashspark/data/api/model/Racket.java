/*
 * Carries the brand, model, picture URL and a selection string for one racket, and implements
 * Parcelable so it can be written into and rebuilt from an Android Parcel.
 */
package com.zalriro.squashspark.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Racket implements Parcelable {

    private String PicUrl;
    private String Model;
    private String RacketSelection;
    private String Brand;

    public Racket() {
    }

    /**
     * Reads Brand, PicUrl, Model, RacketSelection in the exact order writeToParcel writes them,
     * which differs from the field declaration order. All four are Strings, so a mismatch would
     * not fail; it would put each value into the wrong field.
     */
    protected Racket(Parcel in) {
        Brand = in.readString();
        PicUrl = in.readString();
        Model = in.readString();
        RacketSelection = in.readString();
    }

    public static final Creator<Racket> CREATOR = new Creator<Racket>() {
        @Override
        public Racket createFromParcel(Parcel in) {
            return new Racket(in);
        }

        @Override
        public Racket[] newArray(int size) {
            return new Racket[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public String getBrand() {
        return Brand;
    }

    public String getModel() {
        return Model;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getRacketSelection() {
        return RacketSelection;
    }

    public void setBrand(String brand) {
        this.Brand = brand;
    }

    public void setModel(String model) {
        this.Model = model;
    }

    public void setPicUrl(String picUrl) {
        this.PicUrl = picUrl;
    }

    public void setRacketSelection(String racketSelection) {
        this.RacketSelection = racketSelection;
    }

    /**
     * Keep this order in step with the Parcel constructor; a new field must go at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Brand);
        parcel.writeString(PicUrl);
        parcel.writeString(Model);
        parcel.writeString(RacketSelection);
    }
}
