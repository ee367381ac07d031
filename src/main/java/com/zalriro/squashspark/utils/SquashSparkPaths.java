/*
 * Holds the app's folder paths under primary external storage, computed once when the class loads,
 * in the textual order of the static fields.
 */
package com.zalriro.squashspark.utils;

import android.os.Environment;

import java.io.File;

/**
 * SquashSpark 文件路径集合
 */
public class SquashSparkPaths {
    /**
     * 根路径
     */
    public static String rootPath = getExternalStorageRoot() + "/";

    /**
     * SquashSpark Software
     */
    public static String squashSparkDir = rootPath + "squashspark/";

    /**
     * 存放APK的文件夹
     */
    public static String apkDir = squashSparkDir + "apk/";

    /**
     * 存放icon图标文件夹
     */
    public static String iconDir = squashSparkDir + "icon/";

    /**
     * 存放已下载好的视频
     */
    public static String videoDir = squashSparkDir + "video/";

    /**
     * 存放教练的文件夹
     */
    public static String coachDir = squashSparkDir + "coach/";

    /**
     * Returns an empty string unless storage is mounted, so rootPath becomes "/" and every folder
     * then hangs off "/squashspark/".
     */
    public static String getExternalStorageRoot() {
        File sdcard = null;

        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            sdcard = Environment.getExternalStorageDirectory();
        }

        return sdcard == null ? "" : sdcard.toString();
    }

    /**
     * Set once from squashSparkDir at class load. Reassigning the public non-final fields
     * afterwards leaves these unchanged.
     */
    public final static String mouldDir = squashSparkDir + "mould/";
    /**
     * Holds the value rootPath had at class load, but as a final field.
     */
    public final static String rootPathAlias = rootPath;
    /**
     * 分享文件夹
     */
    public final static String shareDir = squashSparkDir + "share/";

    /**
     * PK数据文件夹
     */
    public final static String pkDir = squashSparkDir + "pk/";

    /**
     * 课程视频下载文件夹
     */
    public final static String courseVideoDir = squashSparkDir + "CourseVideo/";
}
