/*
 * Plain holder whose values, percentages and durations included, are all strings, so callers must
 * parse them before doing arithmetic.
 */
package com.zalriro.squashspark.bean;

public class PlayBean {

  /**
   * No constructor or validation, so any field may be null if absent from the source.
   */
  public String ID;


  public String UploadTime;


  public String Date;


  public String StartTime;


  public String EndTime;


  public String Swings;


  public String BackHandPercent;


  public String ForeHandPercent;


  public String LobForePercent;


  public String LobBackPercent;


  public String DriveForePercent;


  public String DriveBackPercent;


  public String DropForePercent;


  public String DropBackPercent;


  public String Result;


  public String Duration;


  public String DurationMinute;


  public String Caroline;


  public String OtherPercent;


  public String SweetHitPercent;


  public String BH_LOB;


  public String FH_LOB;


  public String BH_DRIVE;


  public String FH_DRIVE;


  public String BH_DROP;


  public String FH_DROP;


  public String SportDuration;
}
