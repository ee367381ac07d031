/*
 * Serializable report holder: string summary values, three lists of strings and a list of nested
 * DataBean entries with short-named string fields. DataBean also implements Serializable, which
 * the Data list needs for the report to serialize.
 */
package com.zalriro.squashspark.bean;

import java.io.Serializable;
import java.util.List;


public class TrainReportBean implements Serializable {


    public String TrainType;
    public String AvgDuration;
    public String SweetHitPercent;
    public String ID;
    public String Swings;
    public String DurationMinute;
    public String TrainTime;
    public String AvgStrength;
    public String AvgSpeed;
    public String Duration;
    public String ForeBack;
    public String Caroline;
    /**
     * Each element is a DataBean whose values are all strings.
     */
    public List<DataBean> Data;
    /**
     * The values in these three lists are strings, so callers parse them before plotting or
     * summing.
     */
    public List<String> DurationList;
    public List<String> StrengthList;
    public List<String> SpeedList;

    public String Date;
    public String SportDuration;
    public String UserID;
    public String UpdateTime;
    public String UploadTime;

    public static class DataBean implements Serializable{

        public String D;
        public String UD;
        public String Px;
        public String AT;
        public String TP;
        public String I;
        public String Py;
        public String FB;
        public String AR;
        public String AH;
        public String S;
        public String ST;
        public String HT;
        public String N;
    }
}
