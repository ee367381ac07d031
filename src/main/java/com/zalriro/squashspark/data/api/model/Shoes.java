/*
 * Holds the brand, model and picture URL for one pair of shoes, and implements Parcelable so it
 * can pass through an Android Parcel.
 */
package com.zalriro.squashspark.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Shoes implements Parcelable{

    private String PicUrl;
    private String Model;
    private String Brand;

    public Shoes() {
    }

    /**
     * Reads Brand, PicUrl, Model in the order writeToParcel writes them, not in declaration order.
     * All three are Strings, so swapping the order would silently swap the values.
     */
    protected Shoes(Parcel in) {
        Brand = in.readString();
        PicUrl = in.readString();
        Model = in.readString();
    }

    public static final Creator<Shoes> CREATOR = new Creator<Shoes>() {
        @Override
        public Shoes createFromParcel(Parcel in) {
            return new Shoes(in);
        }

        @Override
        public Shoes[] newArray(int size) {
            return new Shoes[size];
        }
    };

    @Override
    public int describeContents() {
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

    public void setBrand(String brand) {
        this.Brand = brand;
    }

    public void setModel(String model) {
        this.Model = model;
    }

    public void setPicUrl(String picUrl) {
        this.PicUrl = picUrl;
    }

    /**
     * A new field must be written here and read back in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Brand);
        parcel.writeString(PicUrl);
        parcel.writeString(Model);
    }
}
