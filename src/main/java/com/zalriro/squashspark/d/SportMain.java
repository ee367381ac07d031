package com.zalriro.squashspark.d;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table( name = "SportMainTable" )
public class SportMain {
    /**
     * autoGen is false, so the caller must set a unique recordIndex before saving.
     */
    @Column( name = "MainIndex", isId = true, autoGen = false )
    public int recordIndex;
    /**
     * Column names, not field names, fix the table layout; renaming a field alone changes no
     * stored data.
     */
    @Column( name = "ZhengShou" )
    public int lmWord5;
    @Column( name = "Total" )
    public int swings;
    @Column( name = "SportTime" )
    public int lmWord12;
    @Column( name = "TimeStamp" )
    public String timestamp;

    @Column( name = "SZGaoQiu" )
    public int manufacturerWord3;
    @Column( name = "SFGaoQiu" )
    public int manufacturerWord5;
    @Column( name = "SZShaQiu" )
    public int manufacturerWord7;
    @Column( name = "SFShaqiu" )
    public int manufacturerWord9;
    @Column( name = "SZDangQiu" )
    public int serviceWord7;
    @Column( name = "SFDangQiu" )
    public int serviceWord9;

    @Column( name = "SportDate" )
    public String sportDate;
    @Column( name = "UserID" )
    public int userId;

    @Column( name = "IsUpdate" )
    public int isUpdate;
    @Column( name = "DeviceMac")
    public String deviceMac;
    @Column( name = "DeviceDate")
    public long deviceDate;
}
