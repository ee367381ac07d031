// Stand-in for Umeng analytics 7.x MobclickAgent (com.umeng.umsdk:analytics): the served SDK
// cannot load on the JVM (see README, "Stand-ins"). Page visits are reported to no one.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
