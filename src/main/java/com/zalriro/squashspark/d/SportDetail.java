package com.zalriro.squashspark.d;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table( name = "SportDetailTable" )
public class SportDetail {
    /**
     * autoGen is true, so the database assigns detailIndex on insert.
     */
    @Column( name = "DetailIndex", isId = true, autoGen = true )
    public int detailIndex;
    @Column( name = "UserID")
    public int userId;
    @Column( name = "Date")
    public String date;

    /**
     * Stored column names are the annotation values; changing one no longer matches tables that
     * already exist.
     */
    @Column( name = "ST" )
    public int st;
    @Column( name = "S" )
    public int s;
    @Column( name = "I" )
    public int i;
    @Column( name = "HT" )
    public int ht;
    @Column( name = "N" )
    public float n;
    @Column( name = "TP" )
    public long tp;
    @Column( name = "FB" )
    public int fb;

    @Column( name = "D" )
    public int d;
    @Column( name = "AT" )
    public int at;
    @Column( name = "AR" )
    public int ar;
    @Column( name = "AH" )
    public int ah;
    @Column( name = "UD" )
    public int ud;

    @Column( name = "IsUpdate" )
    public int isUpdate;

    @Column( name = "DeviceMac")
    public String deviceMac;
    @Column( name = "DeviceDate")
    public long deviceDate;
}
