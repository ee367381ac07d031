/*
 * Wraps one private SharedPreferences file per name and caches the wrapper in a static map, so
 * getInstance returns the cached object for a name once it exists. Put methods choose between
 * commit, which writes synchronously, and apply, which writes in the background; the short put
 * overloads use apply. Getters pass their defaults through, and the one-argument getters default
 * to -1 for numbers and to an empty string for text.
 */
package com.zalriro.squashspark.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;

/**
 * An easy-to-use SharedPreferences<p>
 * Make sure you named the file properly before using its instance.
 */
public class SharedPrefs {
    /**
     * Keyed by file name after the blank check, so null, empty and whitespace-only names all share
     * the "Config" entry.
     */
    private static SimpleArrayMap<String, SharedPrefs> instancesByName = new SimpleArrayMap<>();
    private SharedPreferences prefs;

    private SharedPrefs(Context context, String fileName) {
        // MODE_PRIVATE limits the file to this app.
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance(Context context) {
        return getInstance(context, "Config");
    }

    /**
     * Returns the cached instance for the file, creating it if needed.
     * A blank file name falls back to "Config".
     *
     * @param context
     * @param fileName
     */
    public static SharedPrefs getInstance(Context context, String fileName) {
        if (isBlank(fileName)) {
            fileName = "Config";
        }

        // The context is used only when the entry is first created. Later calls with another
        // context get the cached instance.
        SharedPrefs prefs = instancesByName.get(fileName);
        if (prefs == null) {
            prefs = new SharedPrefs(context, fileName);
            instancesByName.put(fileName, prefs);
        }
        return prefs;
    }

    /**
     * Null, the empty string and strings made only of whitespace all count as blank.
     */
    private static boolean isBlank(String str) {
        if (str != null) {
            for (int i = 0, length = str.length(); i < length; i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public void putFloat(@NonNull String field, float value) {
        putFloat(field, value, false);
    }

    /**
     * Save a float primitive type as per below
     *
     * @param field
     * @param value
     * @param commit
     */
    public void putFloat(@NonNull String field, float value, boolean commit) {
        if (commit) {
            // Each put opens its own editor, so several puts are separate writes. The boolean
            // result of commit is dropped.
            prefs.edit().putFloat(field, value).commit();
        } else {
            // apply returns at once, and later reads in this process already see the new value.
            prefs.edit().putFloat(field, value).apply();
        }
    }

    public void putInt(@NonNull String field, int value) {
        putInt(field, value, false);
    }

    /**
     * Goal: Save an int to persistent storage per below spec
     *
     * @param field
     * @param value  The value being stored
     * @param commit true to commit, false to apply
     */
    public void putInt(@NonNull String field, int value, boolean commit) {
        if (commit) {
            prefs.edit().putInt(field, value).commit();

        } else {
            prefs.edit().putInt(field, value).apply();
        }
    }

    public void putLong(@NonNull String field, long value) {
        putLong(field, value, false);
    }

    public void putLong(@NonNull String field, long value, boolean commit) {
        if (commit) {
            prefs.edit().putLong(field, value).commit();

        } else {
            prefs.edit().putLong(field, value).apply();
        }
    }

    public void putString(@NonNull String field, @NonNull String value) {
        putString(field, value, false);
    }

    public void putString(@NonNull String field, @NonNull String value, boolean commit) {
        if (commit) {
            prefs.edit().putString(field, value).commit();
        } else {
            prefs.edit().putString(field, value).apply();
        }
    }

    public void putBoolean(@NonNull String field, boolean value, boolean commit) {
        if (commit) {
            prefs.edit().putBoolean(field, value).commit();

        } else {
            prefs.edit().putBoolean(field, value).apply();
        }
    }

    public boolean getBoolean(@NonNull String field, boolean defaultValue) {
        // Reading a field that was stored with another type throws ClassCastException.
        return prefs.getBoolean(field, defaultValue);
    }

    public float getFloat(@NonNull String field, float defaultValue) {
        return prefs.getFloat(field, defaultValue);
    }

    /**
     * Returns -1 when the field is absent.
     */
    public int getInt(@NonNull String field) {
        return getInt(field, -1);
    }
    public int getInt(@NonNull String field, int defaultValue) {
        return prefs.getInt(field, defaultValue);
    }
    public long getLong(@NonNull String field, long defaultValue) {
        return prefs.getLong(field, defaultValue);
    }
    public String getString(@NonNull String field, @NonNull String defaultValue) {
        return prefs.getString(field, defaultValue);
    }

    public String getString(@NonNull String field) {
        return getString(field, "");
    }

    public long getLong(@NonNull String field) {
        return getLong(field, -1);
    }
}
