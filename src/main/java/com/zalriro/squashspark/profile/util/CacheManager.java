/*
 * Measures and empties the app's internal and external cache directories. The size is summed
 * recursively over both and formatted by formatSize. Clearing deletes everything inside each
 * directory but keeps the directories themselves. A missing external cache counts as zero and is
 * skipped.
 */
package com.zalriro.squashspark.profile.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache: the internal cache directory (image cache included) and,
 * when there is one, the external cache directory.
 */
public class CacheManager {

    /**
     * The total size, e.g. "0B", "12.5KB", "3.21MB".
     */
    public static String getCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir());
        size += folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // A null or missing directory, such as an absent external cache, adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null when the folder cannot be read; the folder then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory.
                deleteContents(child);
            }
            child.delete();
        }
    }

    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        // Divides by 1024 until the value is below 1024 or TB is reached. 12800 bytes gives 12.5
        // in KB; 1500000 gives 1464.84, then 1.43 in MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Rounds to two decimals and strips zeros, so 2048 gives "2KB". toPlainString keeps 10.00
        // as "10" instead of "1E+1".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
                .toPlainString() + units[unit];
    }
}
