package com.zalriro.squashspark.dialog;

/**
 * Called when the positive button is pressed; it carries no value.
 */
public interface PositiveButtonListener {
    void onPositiveClick();
}
