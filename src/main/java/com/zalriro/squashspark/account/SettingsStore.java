/*
 * Keeps small app settings as key-value entries in SharedPrefs: a message flag, start time, unit,
 * swing time, first-login flag, play duration, max speed and login way. Each setter writes through
 * at once, and each getter reads back from prefs rather than from the fields.
 */
package com.zalriro.squashspark.account;

import android.content.Context;

import com.zalriro.squashspark.utils.SharedPrefs;

public class SettingsStore {
    private SharedPrefs prefs;
    private int loginWay;
    private int unit;

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        prefs.putBoolean("has_message", hasMessage, true);
    }

    public boolean hasMessage() {
        // Returns false when the flag has never been written.
        return prefs.getBoolean("has_message", false);
    }

    private boolean hasMessage;

    /**
     * Holds the application context, so the store does not keep the passed context, such as an
     * Activity, alive.
     */
    public SettingsStore(Context context) {
        this.prefs = SharedPrefs.getInstance(context.getApplicationContext());
    }
    public void setStartTime(String startTime) {
        prefs.putString("start_time", startTime, true);
    }

    public String getStartTime() {
        return prefs.getString("start_time", "");
    }

    public void setUnit(int unit) {
        this.unit = unit;
        prefs.putInt("settings_unit", unit, true);
    }
    public int getUnit() {
        // Returns 0 when no unit has been stored.
        return prefs.getInt("settings_unit", 0);
    }
    public void setSwingsTime(int swingsTime) {
        prefs.putInt("swings_time", swingsTime, true);
    }

    public void setFirstLogin(boolean type) {
        prefs.putBoolean("first_login", type, true);
    }


    public boolean isFirstLogin() {
        return prefs.getBoolean("first_login", false);
    }


    public int getSwingsTime() {
        return prefs.getInt("swings_time", 0);
    }

    public void setPlayDuration(int playDuration) {
        prefs.putInt("play_duration", playDuration, true);
    }

    public int getPlayDuration() {
        // Uses the SharedPrefs overload without an explicit default, unlike most getters here.
        return prefs.getInt("play_duration");
    }

    public void setMaxSpeed(int speed) {
        prefs.putInt("max_speed", speed, true);
    }
    public int getMaxSpeed() {
        return prefs.getInt("max_speed");
    }
    public void setLoginWay(int loginWay) {
        this.loginWay = loginWay;
        prefs.putInt("login_way", loginWay, true);
    }
    public int getLoginWay() {
      // Returns 0 until a login way has been recorded.
      return   prefs.getInt("login_way", 0);
    }
}
