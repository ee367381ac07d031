/*
 * Holds one year's summary as public fields that are read and written directly, without accessors.
 * Each field carries Gson's Expose, so the fields are kept even when Gson is set to exclude
 * unannotated fields.
 */
package com.zalriro.squashspark.data.api.model;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class YearDataBean {

    @Expose
    public String Year;
    @Expose
    public float TotalDuration;
    @Expose
    public String TotalSwings;
    @Expose
    public String TotalCaroline;
    /**
     * Maps string keys to string values, with no fixed set of keys.
     */
    @Expose
    public Map<String,String> MonthData;
    @Expose
    public String TotalPage;
    @Expose
    public float MaxSpeed;
    @Expose
    public String MaxStrength;
    @Expose
    public String AvgDuration;

}
