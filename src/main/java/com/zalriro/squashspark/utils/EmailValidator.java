package com.zalriro.squashspark.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks and parsers shared by the screens: e-mail check, the marked parts of link texts, numbers
 * in labels, file-name timestamps, JSON, Bluetooth addresses and firmware versions.
 */
public class EmailValidator {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern VALUE = Pattern.compile("\\(([^()]*)\\)");
    private static final Pattern LINK_TEXT = Pattern.compile("\\[([^\\[\\]]*)\\]");
    private static final Pattern KEYWORD = Pattern.compile("\\{([^{}]*)\\}");
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    /**
     * True for an address like "name@host.com"; null, blank or malformed input gives false.
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * The texts inside "(...)", e.g. the URL in "Read the [terms](http://host/terms)".
     */
    public static List<String> findValues(String text) {
        return findAll(VALUE, text);
    }

    /**
     * The texts inside "[...]".
     */
    public static List<String> findLinkTexts(String text) {
        return findAll(LINK_TEXT, text);
    }

    /**
     * The texts inside "{...}".
     */
    public static List<String> findKeywords(String text) {
        return findAll(KEYWORD, text);
    }

    /**
     * The text before the first marker, or the whole text when the marker is absent.
     */
    public static String textBefore(String marker, String text) {
        int index = text.indexOf(marker);
        return index < 0 ? text : text.substring(0, index);
    }

    private static List<String> findAll(Pattern pattern, String text) {
        List<String> found = new ArrayList<>();
        if (text == null) {
            return found;
        }
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            found.add(matcher.group(1));
        }
        return found;
    }

    /**
     * The first number in a label: "175cm" gives "175", "70.5kg" gives "70.5", "5'" gives "5".
     * A label without digits gives "".
     */
    public static String extractNumber(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = NUMBER.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Milliseconds written as a file name ("1514764800000"); anything else gives 0.
     */
    public static long parseTimestamp(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A JSON object as a map; empty or malformed text gives an empty map.
     */
    public static Map<String, Object> parseJsonMap(String json) {
        Map<String, Object> map = null;
        try {
            map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (JsonParseException e) {
            AppLog.error(AppLog.getTag(EmailValidator.class), "not a JSON object");
        }
        return map == null ? new HashMap<String, Object>() : map;
    }

    /**
     * Reads the JSON into an object of the same class as the given one.
     */
    public static Object fromJson(String json, Object target) {
        return new Gson().fromJson(json, target.getClass());
    }

    /**
     * A Bluetooth address in Android's form: trimmed, upper case, colon separated
     * ("aa-bb-cc-dd-ee-ff" gives "AA:BB:CC:DD:EE:FF").
     */
    public static String normalizeAddress(String address) {
        return address.trim().replace('-', ':').toUpperCase(Locale.US);
    }

    /**
     * True when latest is a higher version than current. Versions are compared number by number,
     * split at any non-digit ("1.2.10" is higher than "1.2.9", "V1.3" than "1.2"); missing parts
     * count as 0.
     */
    public static boolean isNewerVersion(String current, String latest) {
        List<Long> currentParts = versionParts(current);
        List<Long> latestParts = versionParts(latest);
        int count = Math.max(currentParts.size(), latestParts.size());
        for (int i = 0; i < count; i++) {
            long c = i < currentParts.size() ? currentParts.get(i) : 0;
            long l = i < latestParts.size() ? latestParts.get(i) : 0;
            if (l != c) {
                return l > c;
            }
        }
        return false;
    }

    private static List<Long> versionParts(String version) {
        List<Long> parts = new ArrayList<>();
        Matcher matcher = Pattern.compile("\\d+").matcher(version == null ? "" : version);
        while (matcher.find()) {
            parts.add(Long.parseLong(matcher.group()));
        }
        return parts;
    }
}
