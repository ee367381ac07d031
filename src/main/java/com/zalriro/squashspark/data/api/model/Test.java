/*
 * Models a response with a ret string and an errDesc object. errDesc carries overall totals as
 * strings, a page count, and a WeekData object. WeekData holds five string values, each filled
 * from one fixed JSON key named in its SerializedName annotation. Any key other than those five is
 * ignored when parsing, so the type only reads input that uses exactly those names.
 */
package com.zalriro.squashspark.data.api.model;

import com.google.gson.annotations.SerializedName;

public class Test{

    private String ret;
    private ErrDescBean errDesc;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public ErrDescBean getErrDesc() {
        return errDesc;
    }

    public void setErrDesc(ErrDescBean errDesc) {
        this.errDesc = errDesc;
    }

    /**
     * All values, including numeric-looking ones such as MaxSpeed and TotalPage, are kept as
     * strings and are never parsed here.
     */
    public static class ErrDescBean {
        private String TotalSwings;
        private String TotalCaroline;
        private String MaxSpeed;
        private String AvgDuration;
        private String TotalPage;
        /**
         * A single object, not a list. Its fields are looked up by fixed keys, so the number of
         * entries it can hold is fixed at five.
         */
        private WeekDataBean WeekData;
        private String MaxStrength;
        private String TotalDuration;

        public String getTotalSwings() {
            return TotalSwings;
        }

        public void setTotalSwings(String TotalSwings) {
            this.TotalSwings = TotalSwings;
        }

        public String getTotalCaroline() {
            return TotalCaroline;
        }

        public void setTotalCaroline(String TotalCaroline) {
            this.TotalCaroline = TotalCaroline;
        }

        public String getMaxSpeed() {
            return MaxSpeed;
        }

        public void setMaxSpeed(String MaxSpeed) {
            this.MaxSpeed = MaxSpeed;
        }

        public String getAvgDuration() {
            return AvgDuration;
        }

        public void setAvgDuration(String AvgDuration) {
            this.AvgDuration = AvgDuration;
        }

        public String getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(String TotalPage) {
            this.TotalPage = TotalPage;
        }

        public WeekDataBean getWeekData() {
            return WeekData;
        }

        public void setWeekData(WeekDataBean WeekData) {
            this.WeekData = WeekData;
        }

        public String getMaxStrength() {
            return MaxStrength;
        }

        public void setMaxStrength(String MaxStrength) {
            this.MaxStrength = MaxStrength;
        }

        public String getTotalDuration() {
            return TotalDuration;
        }

        public void setTotalDuration(String TotalDuration) {
            this.TotalDuration = TotalDuration;
        }

        /**
         * Gson matches each field only through its SerializedName value. The Java field names play
         * no part in matching JSON keys.
         */
        public static class WeekDataBean {
            @SerializedName("2018-04-29")
            private String _$20180429;
            @SerializedName("2018-05-06")
            private String _$20180506;
            @SerializedName("2018-05-13")
            private String _$20180513;
            @SerializedName("2018-05-20")
            private String _$20180520;
            @SerializedName("2018-05-27")
            private String _$20180527;

            public String get_$20180429() {
                return _$20180429;
            }

            /**
             * Each setter's parameter name differs from its field. Going by the code, each setter
             * stores its argument in the field that the paired getter of the same suffix returns.
             */
            public void set_$20180429(String _$20180415) {
                this._$20180429 = _$20180415;
            }

            public String get_$20180506() {
                return _$20180506;
            }

            public void set_$20180506(String _$20180408) {
                this._$20180506 = _$20180408;
            }

            public String get_$20180513() {
                return _$20180513;
            }

            public void set_$20180513(String _$20180429) {
                this._$20180513 = _$20180429;
            }

            public String get_$20180520() {
                return _$20180520;
            }

            public void set_$20180520(String _$20180506) {
                this._$20180520 = _$20180506;
            }

            public String get_$20180527() {
                return _$20180527;
            }

            public void set_$20180527(String _$20180513) {
                this._$20180527 = _$20180513;
            }
        }
    }
}
