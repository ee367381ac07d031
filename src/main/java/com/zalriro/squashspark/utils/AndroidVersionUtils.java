/*
 * Returns the user-visible Android release string of the running device.
 */
package com.zalriro.squashspark.utils;

import android.os.Build;

public class AndroidVersionUtils {
    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }
}
