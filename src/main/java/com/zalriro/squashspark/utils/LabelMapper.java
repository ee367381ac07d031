/*
 * Maps stored codes for gender, handedness, racquet and match result to display labels, and maps
 * gender and handedness labels back to codes. Labels come from string resources, except the empty
 * fallbacks, the racquet fallback text and the result names. The reverse methods compare against
 * the resource text of the current locale.
 */
package com.zalriro.squashspark.utils;

import android.content.Context;

import com.zalriro.squashspark.R;

/**
 * Mapping raw data(like gender=0 or gender=1) to human-readable labels.
 */
public class LabelMapper {
    public static String getGenderLabel(String translatedGender, Context applicationContext) {
        String label = "";
        // Any code other than "0" or "1" gives an empty label.
        switch (translatedGender) {
            case "0":
                label = applicationContext.getResources().getString(R.string.female);
                break;
            case "1":
                label = applicationContext.getResources().getString(R.string.male);
                break;
            default:
                break;
        }
        return label;
    }

    public static String getGenderCode(String gender, Context applicationContext) {
        // Any text other than the female label, including an empty one, maps to "1". So an unknown
        // gender code comes back as "1".
        return gender.equals(applicationContext.getResources().getString(R.string.female)) ? "0" : "1";
    }

    public static String getHandednessLabel(String handedness, Context applicatonContext) {
        String label = "";
        switch (handedness) {
            case "0":
                label = applicatonContext.getResources().getString(R.string.right);
                break;
            case "1":
                label = applicatonContext.getResources().getString(R.string.left);
                break;
            default:
                break;
        }
        return label;
    }

    /**
     * 返回球拍名称
     */
    public static String getRacquetLabel(String rKineticV, Context applicationContext) {
        String label = "";

        switch (rKineticV) {
            case "0":
                label = applicationContext.getString(R.string.racquet_one);
                break;
            case "1":
                label = applicationContext.getString(R.string.racquet_two);
                break;
            case "2":
                label = applicationContext.getString(R.string.racquet_three);
                break;
            case "3":
                label = applicationContext.getString(R.string.racquet_four);
                break;
            default:
                // "Not set" is fixed text, not a resource, so it is not translated.
                label = "Not set";
                break;
        }

        return label;
    }

    public static String getHandednessCode(String handedness, Context applicationContext) {
        // Anything other than the right-hand label maps to "1".
        return handedness.equals(applicationContext.getResources().getString(R.string.right)) ? "0" :
                "1";
    }

    public static String getResultName(int result) {
        // Codes other than 0 and 1 return null, not an empty string.
        String resultName = null;
        switch (result) {
            case 0:
                resultName = "win";
                break;
            case 1:
                resultName = "loss";
                break;
            default:
                break;
        }

        return resultName;
    }

    public static String formatThousands(int number) {
        String string = "";
        // Negative numbers never enter this branch, so they print without separators.
        if (number >= 1000) {
            // Recurses on the thousands and appends the last three digits, zero-padded to three.
            // 1234567 gives "1,234" + ",567", and 1005 gives "1,005".
            int number100 = number - (number / 1000) * 1000;
            if (number100 < 10) {
                string = formatThousands(number / 1000) + ",00" + (number100);
            } else if (number100 < 100) {
                string = formatThousands(number / 1000) + ",0" + (number100);
            } else {
                string = formatThousands(number / 1000) + "," + (number100);
            }

        } else {
            string = number + "";
        }

        return string;
    }
}
