/*
 * Gson-mapped holder with a date string and a Data object. Data carries two strings and a list of
 * Detail entries, each a set of string fields with short names. Every field is marked @Expose, so
 * it is included when Gson is set to read only exposed fields.
 */
package com.zalriro.squashspark.bean;

import com.google.gson.annotations.Expose;

import java.util.List;


public class SportDetailBean {
    @Expose
    public DataBean Data;
    @Expose
    public String Date;

    /**
     * Static nested class, so Gson can create it without an enclosing SportDetailBean.
     */
    public static class DataBean {
        @Expose
        public String Mac;
        @Expose
        public String FW;
        @Expose
        public List<DetailBean> Detail;

        /**
         * Each entry is one element of the Detail list; all its values are strings and need
         * parsing before numeric use.
         */
        public static class DetailBean {
            @Expose
            public String N;
            @Expose
            public String I;
            @Expose
            public String HT;
            @Expose
            public String AT;
            @Expose
            public String D;
            @Expose
            public String ST;
            @Expose
            public String TP;
            @Expose
            public String UD;
            @Expose
            public String S;
            @Expose
            public String FB;
            @Expose
            public String AH;
            @Expose
            public String AR;
            @Expose
            public String Py;
            @Expose
            public String Px;


        }
    }
}
