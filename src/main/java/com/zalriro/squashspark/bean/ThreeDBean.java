/*
 * Holds a list of Data items, each a set of string readings. Data is a non-static inner class, so
 * each instance belongs to an enclosing ThreeDBean, and code outside must create one as outer.new
 * Data().
 */
package com.zalriro.squashspark.bean;

import java.util.List;


public class ThreeDBean {
    public List<Data> data;

    public class Data {
        public String ax;
        public String ay;
        public String az;
        public String q1;
        public String q2;
        public String q3;
        public String q4;
        /**
         * A String here, unlike the int field of the same name in ModelSysBean's nested items.
         */
        public String iwitch;
        public String gy;
        public String gx;
        public String gz;
    }
}
