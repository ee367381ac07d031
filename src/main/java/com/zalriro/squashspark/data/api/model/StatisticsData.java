/*
 * Holds a parsed statistics response in three parts: totals for the previous week, a list of
 * per-entry records, and totals for the current week. The two totals types have the same six
 * string fields but are separate types, so a change to one does not carry over to the other.
 * Per-entry records hold float values, while both totals types keep every value as a string, so
 * callers must parse totals before doing arithmetic. The class has no logic beyond getters and
 * setters, and any field stays null until a setter or deserializer fills it.
 */
package com.zalriro.squashspark.data.api.model;

import java.util.List;

public class StatisticsData{

    /**
     * Capitalized field names are used as the JSON keys under Gson's default field naming, so
     * renaming a field changes which key fills it.
     */
    private LastWeekTotalBean LastWeekTotal;
    /**
     * The getter returns this same list reference, so a caller that changes the list also changes
     * what this object holds.
     */
    private List<WeekDataBean> WeekData;
    /**
     * Has the same shape as LastWeekTotal, but its type is WeekTotalBean, so the two objects
     * cannot be swapped.
     */
    private WeekTotalBean WeekTotal;

    public LastWeekTotalBean getLastWeekTotal() {
        return LastWeekTotal;
    }

    public void setLastWeekTotal(LastWeekTotalBean LastWeekTotal) {
        this.LastWeekTotal = LastWeekTotal;
    }

    public List<WeekDataBean> getWeekData() {
        return WeekData;
    }

    public void setWeekData(List<WeekDataBean> WeekData) {
        this.WeekData = WeekData;
    }

    public WeekTotalBean getWeekTotal() {
        return WeekTotal;
    }

    public void setWeekTotal(WeekTotalBean WeekTotal) {
        this.WeekTotal = WeekTotal;
    }

    /**
     * Has six string fields: three totals (Caroline, Duration, Swings) and their three Avg
     * counterparts. No value is checked or converted here.
     */
    public static class LastWeekTotalBean {
        private String AvgCaroline;
        private String AvgDuration;
        private String AvgSwings;
        private String Caroline;
        private String Duration;
        private String Swings;

        public String getAvgCaroline() {
            return AvgCaroline;
        }

        public void setAvgCaroline(String AvgCaroline) {
            this.AvgCaroline = AvgCaroline;
        }

        public String getAvgDuration() {
            return AvgDuration;
        }

        public void setAvgDuration(String AvgDuration) {
            this.AvgDuration = AvgDuration;
        }

        public String getAvgSwings() {
            return AvgSwings;
        }

        public void setAvgSwings(String AvgSwings) {
            this.AvgSwings = AvgSwings;
        }

        public String getCaroline() {
            return Caroline;
        }

        public void setCaroline(String Caroline) {
            this.Caroline = Caroline;
        }

        public String getDuration() {
            return Duration;
        }

        public void setDuration(String Duration) {
            this.Duration = Duration;
        }

        public String getSwings() {
            return Swings;
        }

        public void setSwings(String Swings) {
            this.Swings = Swings;
        }
    }

    /**
     * Uses primitive floats, so a key missing from the input leaves 0 rather than null. An absent
     * value and a real zero cannot be told apart.
     */
    public static class WeekDataBean {
        private float Caroline;
        private float Duration;
        private float MaxSpeed;
        private float Swings;

        public float getCaroline() {
            return Caroline;
        }

        public void setCaroline(float Caroline) {
            this.Caroline = Caroline;
        }

        public float getDuration() {
            return Duration;
        }

        public void setDuration(float Duration) {
            this.Duration = Duration;
        }

        public float getMaxSpeed() {
            return MaxSpeed;
        }

        public void setMaxSpeed(float MaxSpeed) {
            this.MaxSpeed = MaxSpeed;
        }

        public float getSwings() {
            return Swings;
        }

        public void setSwings(float Swings) {
            this.Swings = Swings;
        }
    }

    /**
     * Has the same fields as LastWeekTotalBean, all strings, with no shared supertype between the
     * two.
     */
    public static class WeekTotalBean {
        private String AvgCaroline;
        private String AvgDuration;
        private String AvgSwings;
        private String Caroline;
        private String Duration;
        private String Swings;

        public String getAvgCaroline() {
            return AvgCaroline;
        }

        public void setAvgCaroline(String AvgCaroline) {
            this.AvgCaroline = AvgCaroline;
        }

        public String getAvgDuration() {
            return AvgDuration;
        }

        public void setAvgDuration(String AvgDuration) {
            this.AvgDuration = AvgDuration;
        }

        public String getAvgSwings() {
            return AvgSwings;
        }

        public void setAvgSwings(String AvgSwings) {
            this.AvgSwings = AvgSwings;
        }

        public String getCaroline() {
            return Caroline;
        }

        public void setCaroline(String Caroline) {
            this.Caroline = Caroline;
        }

        public String getDuration() {
            return Duration;
        }

        public void setDuration(String Duration) {
            this.Duration = Duration;
        }

        public String getSwings() {
            return Swings;
        }

        public void setSwings(String Swings) {
            this.Swings = Swings;
        }
    }


}
