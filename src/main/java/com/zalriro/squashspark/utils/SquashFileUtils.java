/*
 * Builds the app's folder paths under primary external storage, and provides a camera folder and
 * timestamped image names. Static fields are set in textual order when the class loads. So each
 * path comes from the values above it at that moment.
 */
package com.zalriro.squashspark.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Squash项目中对文件的操作
 */
public class SquashFileUtils {
    /**
     * 根路径
     */
    public static String rootPath = getExternalStorageRoot() + "/";

    /**
     * SquashSpark Software
     */
    public static String squashDir = rootPath + "squash/";

    /**
     * 存放APK的文件夹
     */
    public static String apkDir = squashDir + "apk/";

    /**
     * 存放icon图标文件夹
     */
    public static String iconDir = squashDir + "icon/";

    /**
     * 存放已下载好的视频
     */
    public static String videoDir = squashDir + "video/";

    /**
     * 存放教练的文件夹
     */
    public static String coachDir = squashDir + "coach/";

    /**
     * Returns an empty string when storage is not mounted, which makes rootPath "/" and squashDir
     * "/squash/".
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
     * The final paths are fixed from squashDir at class load. Later changes to the non-final
     * fields do not change them.
     */
    public final static String mouldDir = squashDir + "mould/";
    public final static String rootPathAlias = rootPath;
    /**
     * 分享文件夹
     */
    public final static String shareDir = squashDir + "share/";

    /**
     * PK数据文件夹
     */
    public final static String pkDir = squashDir + "pk/";

    /**
     * 课程视频下载文件夹
     */
    public final static String courseVideoDir = squashDir + "CourseVideo/";




    public static boolean hasSecondaryStorage(){
        // Only whether the environment variable is present matters, not its value.
        return System.getenv().containsKey("SECONDARY_STORAGE");
    }
    public static String getCameraDir(){
        String saveDir;
        // Both branches build under the primary external storage directory without the mounted
        // check used for rootPath. Each creates the folder if it is missing.
        if (hasSecondaryStorage()) {
            saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } else {
            saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SquashSpark/images/";
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return  saveDir;
    }

    public static String createImageFileName() {
        // The timestamp has one-second resolution, so two calls within the same second give the
        // same name.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timestamp + ".jpg";

        return imageFileName;
    }
}
