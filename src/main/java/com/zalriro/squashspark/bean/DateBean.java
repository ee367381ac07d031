/*
 * Parcelable holder of a list of date strings. writeToParcel and the constructor used by CREATOR
 * write and read that single list, so it survives a round trip.
 */
package com.zalriro.squashspark.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DateBean implements Parcelable {
  /**
   * Becomes a fresh ArrayList when read from a parcel.
   */
  public List<String> Dates;

  public static final Parcelable.Creator<DateBean> CREATOR = new Parcelable.Creator<DateBean>() {
    @Override public DateBean createFromParcel(Parcel source) {return new DateBean(source);}

    @Override public DateBean[] newArray(int size) {return new DateBean[size];}
  };

  protected DateBean(Parcel in) {
    this.Dates = in.createStringArrayList();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeStringList(this.Dates);
  }
}
