/*
 * Builds one toast whose view is a horizontal plate holding a hidden mark and the message, with
 * sizes fixed by type at construction. Each show call gives the plate a new rounded background,
 * sets or hides the mark and then shows the same Toast, so one instance can be shown again in
 * another style. makeText only wraps the constructor, and setGravity can be chained before a show
 * call.
 */
package com.zalriro.uikit.toast;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.uikit.R;

/**
 * A toast on a rounded plate. Type 0 shows plain text; type 1 shows it larger and bold. show()
 * uses a dark plate, showSuccess() a green one with a tick and showError() a red one with a cross.
 */
public class UniversalToast {

    public static final int UNIVERSAL = 0;
    public static final int EMPHASIZE = 1;

    private final Context context;
    private final Toast toast;
    private final LinearLayout plate;
    private final TextView markView;

    /**
     * Any type other than EMPHASIZE gets the plain sizes.
     */
    private UniversalToast(Context context, CharSequence text, int duration, int type) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        // The padding is 12dp or 16dp, so at density 2 a plain toast gets 24px at the sides and
        // 12px at the top and bottom.
        int padding = (int) ((type == EMPHASIZE ? 16 : 12) * density);
        int textColor = ContextCompat.getColor(context, R.color.uikit_toast_text);

        plate = new LinearLayout(context);
        plate.setOrientation(LinearLayout.HORIZONTAL);
        plate.setGravity(Gravity.CENTER_VERTICAL);
        plate.setPadding(padding, padding / 2, padding, padding / 2);

        markView = new TextView(context);
        markView.setTextColor(textColor);
        markView.setPadding(0, 0, padding / 2, 0);
        // The mark stays hidden until showSuccess or showError gives it one.
        markView.setVisibility(View.GONE);
        plate.addView(markView);

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == EMPHASIZE ? 16 : 14);
        if (type == EMPHASIZE) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            markView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        markView.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == EMPHASIZE ? 16 : 14);
        plate.addView(textView);

        toast = new Toast(context);
        // The duration is passed to Toast unchanged, for example Toast.LENGTH_SHORT.
        toast.setDuration(duration);
        toast.setView(plate);
    }

    public static UniversalToast makeText(Context context, CharSequence text, int duration, int type) {
        return new UniversalToast(context, text, duration, type);
    }

    public UniversalToast setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    public void show() {
        showWith(R.color.uikit_toast_background, 0);
    }

    public void showSuccess() {
        showWith(R.color.uikit_toast_success, R.string.uikit_toast_success_mark);
    }

    public void showError() {
        showWith(R.color.uikit_toast_error, R.string.uikit_toast_error_mark);
    }

    private void showWith(int colorRes, int markRes) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, colorRes));
        // The corners are 8dp, which is 16px at density 2.
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        plate.setBackground(background);
        // show() passes 0, which hides any mark left by an earlier showSuccess or showError.
        if (markRes != 0) {
            markView.setText(markRes);
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
        }
        toast.show();
    }
}
