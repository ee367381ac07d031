/*
 * Shows a string in a TextView with one clickable span, splitting the string according to the mode
 * in the SpanConfig given to the constructor. setLinkText gets the pieces from EmailValidator.
 * applySpan builds a SpannableString of prefix plus span text, hands the same config to the span
 * and attaches it.
 */
package com.zalriro.squashspark.utils.spans;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.zalriro.squashspark.utils.AppLog;
import com.zalriro.squashspark.utils.EmailValidator;

import java.util.List;

public class SpanTextBuilder {

    private static String TAG = AppLog.getTag(SpanTextBuilder.class);
    private SpanConfig config;

    public SpanTextBuilder(SpanConfig config) {
        this.config = config;
    }

    /**
     *
     * @param tv                TextView; view shows text
     * @param targetStr         String; shows original text
     * @param spanConfigurable  ClickableSpan; set into target text for to generate text Span
     * @return  in mode 0 the matched value when the span was applied;
     *          null if no span was applied or in any other mode
     */
    public String setLinkText(TextView tv, String targetStr, SpanConfigurable spanConfigurable) {
        // Every early exit returns this null and leaves tv unchanged.
        String ret = null;
        if (TextUtils.isEmpty(targetStr)) {
            AppLog.error(TAG, "string is empty");
            return ret;
        }
        // Modes other than 0 and 1 fall through to null without touching tv.
        switch (config.getMode()){
            case 0:
                List<String> pwd = EmailValidator.findValues(targetStr);
                // Exactly one value and exactly one link text are required. Zero or several of
                // either leave the view as it was.
                if (pwd.size() != 1) {
                    return ret;
                }
                List<String> id = EmailValidator.findLinkTexts(targetStr);
                if (id.size() != 1) {
                    return ret;
                }
                String strl = EmailValidator.textBefore("[", targetStr);
                String strr = id.get(0);
                // The view gets only this joined string, never targetStr itself.
                String contact = strl + strr;
                applySpan(tv, spanConfigurable, strl, strr, contact);
                return pwd.get(0);
            case 1:
                List<String> keyWords = EmailValidator.findKeywords(targetStr);
                String strc = EmailValidator.textBefore("{", targetStr);
                // The span is applied only when there is exactly one keyword, and this mode still
                // returns null.
                if (keyWords.size() == 1) {
                    String str = keyWords.get(0);
                    applySpan(tv, spanConfigurable, strc, str, strc + str);
                }
                break;
        }
        return null;
    }

    private void applySpan(TextView tv, SpanConfigurable span, String strc, String str, String contact) {
        SpannableString spannableString = new SpannableString(contact);
        // The config is set before setSpan so the span has it the first time it draws or is
        // clicked.
        span.setConfig(config);
        // The span runs from the end of the prefix to the end of the string. For example, prefix
        // "Tap " (4) and span text "here" (4) give the range 4 to 8, and EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge out of the span.
        spannableString.setSpan(span, strc.length(), strc.length()+str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
        // LinkMovementMethod is what routes touches on the TextView to the span's onClick.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
