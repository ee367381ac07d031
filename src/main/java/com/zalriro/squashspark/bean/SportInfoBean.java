/*
 * Plain holder of summary values, mostly strings. Lob, Drop, Drive and Swings are ints, so they
 * default to 0 when absent, while the string fields default to null.
 */
package com.zalriro.squashspark.bean;


public class SportInfoBean {


    public String SweetHitTimesPercent;
    public String Caroline;
    public String ForeHand;
    public String BackHand;
    public String SweetHitTimes;
    public String LobPercent;
    public String LobForePercent;
    public String LobBackPercent;
    public String DrivePercent;
    public String DriveForePercent;
    public String DriveBackPercent;
    public String DropPercent;
    public String DropForePercent;
    public String DropBackPercent;
    public String ForeHandPercent;
    public String BackHandPercent;
    public String Month;
    public String UserID;
    public String UpdateTime;
    public String Year;
    public String CreateTime;
    public String Date;
    public String MaxStrength;
    public String MaxSpeed;
    public String YearWeek;
    public String Week;
    /**
     * Unlike the percentage fields above, these counts are ints and can be used in arithmetic
     * directly.
     */
    public int Lob;
    public int Drop;
    public int Drive;
    /**
     * HitTimes stays a String even though Swings below is an int; parse it before comparing the
     * two.
     */
    public String HitTimes;
    public int Swings;
    public String Duration;
    public String Mac;
    public String UploadTime;
    public String FirmwareVersion;

}
