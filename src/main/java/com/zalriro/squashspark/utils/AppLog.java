package com.zalriro.squashspark.utils;

import android.util.Log;

import com.zalriro.squashspark.BuildConfig;

public class AppLog {

  // First 4 chars is reserved.
  private static final int tagPrefixLength = "log_".length();

  public static boolean debugEnabled = !"release".equalsIgnoreCase(BuildConfig.BUILD_TYPE);

  public static int logLevel = Log.DEBUG;

  /**
   * @param klass the class want to log
   * @return a log tag no longer than 23 chars.
   */
  public static String getTag(Class klass) {
    return buildTag(klass.getSimpleName());
  }

  /**
   * This is for formatting the class name.
   */
  public static String buildTag(final String fileShortName) {
    if (fileShortName.length() > 23 - tagPrefixLength) {
      return "log_" + fileShortName.substring(0, 23 - tagPrefixLength - 1);
    }
    return "log_" + fileShortName;
  }

  public static void debug(String tag, String message){
    if (AppLog.debugEnabled && AppLog.logLevel <= Log.DEBUG){
      Log.d(tag, message);
    }
  }

  public static void error(String tag, String error){
    Log.e(tag, error);
  }
}
