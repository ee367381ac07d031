/*
 * Serializable holder of three strings for a version, its remark and a path; @Expose marks each
 * for Gson.
 */
package com.zalriro.squashspark.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;


public class DeviceVersionBean implements Serializable{

    @Expose
    public String Version;
    @Expose
    public String Remark;
    @Expose
    public String Path;

}
