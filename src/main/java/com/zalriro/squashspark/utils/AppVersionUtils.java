/*
 * Reads the running app's version name from the package manager, using the application context of
 * the app singleton. It never returns null: a missing or empty name, or an exception from the
 * package lookup, gives an empty string.
 */
package com.zalriro.squashspark.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalriro.squashspark.SquashApplication;

public class AppVersionUtils {
    public static String getVersionName () {
        String version = "";

        Context context = SquashApplication.getInstance ().getApplicationContext ();

        try {
            PackageManager packageManager = context.getPackageManager ();
            PackageInfo packageInfo = packageManager.getPackageInfo (context.getPackageName (), 0);
            version = packageInfo.versionName;

            if (version == null || version.length () <= 0) {
                return "";
            }

        } catch (Exception e) {

        }

        return version;
    }
}
