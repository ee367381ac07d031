/*
 * xUtils table entity for SportDetailTable. Each row holds per-session counters, an average speed
 * and a total time, tagged with user id, date, device MAC and device date, plus an int update
 * flag.
 */
package com.zalriro.squashspark.d;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table( name = "SportDetailTable" )
public class SportDetail {
    /**
     * autoGen is true, so the database assigns detailIndex; SportMain instead needs its id set by
     * the caller.
     */
    @Column( name = "DetailIndex", isId = true, autoGen = true )
    public int detailIndex;
    @Column( name = "UserID")
    public int userId;
    @Column( name = "Date")
    public String date;

    @Column( name = "ST" )
    public int strokes;
    @Column( name = "S" )
    public int shots;
    @Column( name = "I" )
    public int interval;
    @Column( name = "HT" )
    public int hitCount;
    @Column( name = "N" )
    public float averageSpeed;
    @Column( name = "TP" )
    public long totalTime;
    @Column( name = "FB" )
    public int foulBalls;

    @Column( name = "D" )
    public int dropShots;
    @Column( name = "AT" )
    public int attackCount;
    @Column( name = "AR" )
    public int attackReturns;
    @Column( name = "AH" )
    public int attackHits;
    @Column( name = "UD" )
    public int upDownCount;

    @Column( name = "IsUpdate" )
    public int updateFlag;

    @Column( name = "DeviceMac")
    public String deviceMac;
    @Column( name = "DeviceDate")
    public long deviceDate;
}
