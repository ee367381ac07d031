/*
 * Wraps a year report as a list of lists of a caller-chosen element type T, filled from the JSON
 * key "2018" or, when parsing, from the alternate key "2019". It also carries a reportData string
 * preset to a sample of the report JSON. In that sample, one year key holds an array of week
 * arrays, each holding day entries with Duration, Swings, Caroline, MaxSpeed, Year, YearWeek, Week
 * and Date as strings. Weeks and days are listed latest first. T is erased at runtime, so the
 * parser must be given the full generic type to build elements other than maps.
 */
package com.zalriro.squashspark.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YearReport<T> {

    // Sample report JSON
    private String reportData = "{\n" +
            "    \"ret\": \"0\",\n" +
            "    \"errDesc\": {\n" +
            "        \"2017\": [ //年\n" +
            "            [  //年对应的周倒序排列\n" +
            "                {\n" +
            "                    \"Duration\": \"100.0\",\n" +
            "                    \"Swings\": \"100\",\n" +
            "                    \"Caroline\": \"100\",\n" +
            "                    \"MaxSpeed\": \"100\",\n" +
            "                    \"Year\": \"2017\",\n" +
            "                    \"YearWeek\": \"48\",\n" +
            "                    \"Week\": \"2\",\n" +
            "                    \"Date\": \"2017-11-28\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"Duration\": \"100.0\",\n" +
            "                    \"Swings\": \"100\",\n" +
            "                    \"Caroline\": \"100\",\n" +
            "                    \"MaxSpeed\": \"100\",\n" +
            "                    \"Year\": \"2017\",\n" +
            "                    \"YearWeek\": \"48\",\n" +
            "                    \"Week\": \"1\",\n" +
            "                    \"Date\": \"2017-11-27\"\n" +
            "                }\n" +
            "            ],\n" +
            "            [\n" +
            "                {\n" +
            "                    \"Duration\": \"1.0\",\n" +
            "                    \"Swings\": \"2\",\n" +
            "                    \"Caroline\": \"1\",\n" +
            "                    \"MaxSpeed\": \"1\",\n" +
            "                    \"Year\": \"2017\",\n" +
            "                    \"YearWeek\": \"47\",\n" +
            "                    \"Week\": \"0\",\n" +
            "                    \"Date\": \"2017-11-26\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"Duration\": \"100.0\",\n" +
            "                    \"Swings\": \"100\",\n" +
            "                    \"Caroline\": \"100\",\n" +
            "                    \"MaxSpeed\": \"100\",\n" +
            "                    \"Year\": \"2017\",\n" +
            "                    \"YearWeek\": \"47\",\n" +
            "                    \"Week\": \"2\",\n" +
            "                    \"Date\": \"2017-11-21\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"Duration\": \"1.0\",\n" +
            "                    \"Swings\": \"1\",\n" +
            "                    \"Caroline\": \"1\",\n" +
            "                    \"MaxSpeed\": \"1\",\n" +
            "                    \"Year\": \"2017\",\n" +
            "                    \"YearWeek\": \"47\",\n" +
            "                    \"Week\": \"1\",\n" +
            "                    \"Date\": \"2017-11-20\"\n" +
            "                }\n" +
            "            ]\n" +
            "        ]\n" +
            "    }\n" +
            "}";
    /**
     * Gson writes this field under "2018" and accepts either "2018" or "2019" on input. If both
     * keys appear, the one that comes later in the input wins.
     */
    @SerializedName(value = "2018", alternate = {"2019"})
    private List<List<T>> yearReport;

    /**
     * Gson builds this class through its implicit no-argument constructor, so the sample string
     * stays unless the input has a "reportData" key or setReportData replaces it.
     */
    public String getReportData() {
        return reportData;
    }

    public void setReportData(String reportData) {
        this.reportData = reportData;
    }

    /**
     * The outer list holds one entry per week and each inner list holds that week's day entries.
     * The result is null when neither accepted key was present.
     */
    public List<List<T>> getYearReport() {
        return yearReport;
    }

    public void setYearReport(List<List<T>> yearReport) {
        this.yearReport = yearReport;
    }
}
