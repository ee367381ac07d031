/*
 * Holder of int counters, a long SportDate and an int SportTime, each private behind a plain
 * getter and setter. No constructor sets them, so every value is 0 until its setter runs.
 */
package com.zalriro.squashspark.bean;


public class SportMainLocal {


    /**
     * The accessor names mirror these field names exactly, including capitalisation such as
     * SFShaqiu versus SZShaQiu, so code that maps by property name must use the same spelling.
     */
    private int XZDangQiu;
    private int AvgSpeed;
    private int ZhengShou;
    private int SFDangQiu;
    private int XZTiaoQiu;
    private int SFShaqiu;
    /**
     * The only long field, so it can hold values past the int range.
     */
    private long SportDate;
    private int SFFeiBiao;
    private int SportTime;
    private int SFDiaoQiu;
    /**
     * Total is stored on its own; nothing here keeps it equal to any sum of the other counters.
     */
    private int Total;
    private int XFChouQiu;
    private int XFDangQiu;
    private int SZShaQiu;
    private int FanShou;
    private int SFGaoQiu;
    private int XFTiaoQiu;
    private int SZFeiBiao;
    private int SZDangQiu;
    private int XFFeiBiao;
    private int SZDiaoQiu;
    private int XZFeiBiao;
    private int XZCuoQiu;
    private int XFCuoQiu;
    private int XZChouQiu;
    private int SZGaoQiu;

    /**
     * Getters only return the stored value, with no computation or defaulting.
     */
    public int getAvgSpeed() {
        return AvgSpeed;
    }

    public int getFanShou() {
        return FanShou;
    }

    public int getSFDangQiu() {
        return SFDangQiu;
    }

    public int getSFDiaoQiu() {
        return SFDiaoQiu;
    }

    public int getSFFeiBiao() {
        return SFFeiBiao;
    }

    public int getSFGaoQiu() {
        return SFGaoQiu;
    }

    public int getSFShaqiu() {
        return SFShaqiu;
    }

    public int getSZDangQiu() {
        return SZDangQiu;
    }

    public int getSZDiaoQiu() {
        return SZDiaoQiu;
    }

    public int getSZFeiBiao() {
        return SZFeiBiao;
    }

    public int getSZGaoQiu() {
        return SZGaoQiu;
    }

    public int getSZShaQiu() {
        return SZShaQiu;
    }

    public long getSportDate() {
        return SportDate;
    }

    public int getSportTime() {
        return SportTime;
    }

    public int getTotal() {
        return Total;
    }

    public int getXFChouQiu() {
        return XFChouQiu;
    }

    public int getXFCuoQiu() {
        return XFCuoQiu;
    }

    public int getXFDangQiu() {
        return XFDangQiu;
    }

    public int getXFFeiBiao() {
        return XFFeiBiao;
    }

    public int getXFTiaoQiu() {
        return XFTiaoQiu;
    }

    public int getXZChouQiu() {
        return XZChouQiu;
    }

    public int getXZCuoQiu() {
        return XZCuoQiu;
    }

    public int getXZDangQiu() {
        return XZDangQiu;
    }

    public int getXZFeiBiao() {
        return XZFeiBiao;
    }

    public int getXZTiaoQiu() {
        return XZTiaoQiu;
    }

    public int getZhengShou() {
        return ZhengShou;
    }

    /**
     * Setters store the value as given; negative or out-of-range numbers are accepted.
     */
    public void setAvgSpeed(int AvgSpeed) {
        this.AvgSpeed = AvgSpeed;
    }

    public void setFanShou(int FanShou) {
        this.FanShou = FanShou;
    }

    public void setSFDangQiu(int SFDangQiu) {
        this.SFDangQiu = SFDangQiu;
    }

    public void setSFDiaoQiu(int SFDiaoQiu) {
        this.SFDiaoQiu = SFDiaoQiu;
    }

    public void setSFFeiBiao(int SFFeiBiao) {
        this.SFFeiBiao = SFFeiBiao;
    }

    public void setSFGaoQiu(int SFGaoQiu) {
        this.SFGaoQiu = SFGaoQiu;
    }

    public void setSFShaqiu(int SFShaqiu) {
        this.SFShaqiu = SFShaqiu;
    }

    public void setSZDangQiu(int SZDangQiu) {
        this.SZDangQiu = SZDangQiu;
    }

    public void setSZDiaoQiu(int SZDiaoQiu) {
        this.SZDiaoQiu = SZDiaoQiu;
    }

    public void setSZFeiBiao(int SZFeiBiao) {
        this.SZFeiBiao = SZFeiBiao;
    }

    public void setSZGaoQiu(int SZGaoQiu) {
        this.SZGaoQiu = SZGaoQiu;
    }

    public void setSZShaQiu(int SZShaQiu) {
        this.SZShaQiu = SZShaQiu;
    }

    public void setSportDate(long SportDate) {
        this.SportDate = SportDate;
    }

    public void setSportTime(int SportTime) {
        this.SportTime = SportTime;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setXFChouQiu(int XFChouQiu) {
        this.XFChouQiu = XFChouQiu;
    }

    public void setXFCuoQiu(int XFCuoQiu) {
        this.XFCuoQiu = XFCuoQiu;
    }

    public void setXFDangQiu(int XFDangQiu) {
        this.XFDangQiu = XFDangQiu;
    }

    public void setXFFeiBiao(int XFFeiBiao) {
        this.XFFeiBiao = XFFeiBiao;
    }

    public void setXFTiaoQiu(int XFTiaoQiu) {
        this.XFTiaoQiu = XFTiaoQiu;
    }

    public void setXZChouQiu(int XZChouQiu) {
        this.XZChouQiu = XZChouQiu;
    }

    public void setXZCuoQiu(int XZCuoQiu) {
        this.XZCuoQiu = XZCuoQiu;
    }

    public void setXZDangQiu(int XZDangQiu) {
        this.XZDangQiu = XZDangQiu;
    }

    public void setXZFeiBiao(int XZFeiBiao) {
        this.XZFeiBiao = XZFeiBiao;
    }

    public void setXZTiaoQiu(int XZTiaoQiu) {
        this.XZTiaoQiu = XZTiaoQiu;
    }

    public void setZhengShou(int ZhengShou) {
        this.ZhengShou = ZhengShou;
    }
}
