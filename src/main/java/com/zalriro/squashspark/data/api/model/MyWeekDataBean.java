/*
 * Holds weekly sport totals with the same fields as MonthDataBean except AvgDuration. All fields
 * are marked @Expose for Gson.
 */
package com.zalriro.squashspark.data.api.model;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class MyWeekDataBean {
    @Expose
    public float MaxSpeed;
    @Expose
    public int TotalPage;
    @Expose
    public int TotalCaroline;
    @Expose
    public String TotalSwings;
    @Expose
    public float TotalDuration;

    @Expose
    public String MaxStrength;
    @Expose
    public Map<String,String> WeekData;
}
