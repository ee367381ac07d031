/*
 * xUtils table entity for SportMainTable. Each row holds per-session totals, sport time and stroke
 * counters, tagged with user id, sport date, device MAC and device date, plus an int update flag.
 */
package com.zalriro.squashspark.d;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table( name = "SportMainTable" )
public class SportMain {
    /**
     * autoGen is false, so mainIndex must be set before saving, and two rows with the same value
     * collide on the primary key.
     */
    @Column( name = "MainIndex", isId = true, autoGen = false )
    public int mainIndex;
    @Column( name = "ZhengShou" )
    public int forehandCount;
    @Column( name = "Total" )
    public int total;
    @Column( name = "SportTime" )
    public int sportTime;
    @Column( name = "TimeStamp" )
    public String timeStamp;

    @Column( name = "SZGaoQiu" )
    public int highLobCount;
    @Column( name = "SFGaoQiu" )
    public int highLobFails;
    @Column( name = "SZShaQiu" )
    public int killCount;
    @Column( name = "SFShaqiu" )
    public int killFails;
    @Column( name = "SZDangQiu" )
    public int blockCount;
    @Column( name = "SFDangQiu" )
    public int blockFails;

    @Column( name = "SportDate" )
    public String sportDate;
    @Column( name = "UserID" )
    public int userId;

    @Column( name = "IsUpdate" )
    public int updateFlag;
    @Column( name = "DeviceMac")
    public String deviceMac;
    @Column( name = "DeviceDate")
    public long deviceDate;
}
