package com.zalriro.squashspark.dialog;

/**
 * Called when the negative button is pressed; it carries no value.
 */
public interface NegativeButtonListener {
    void onNegativeClick();
}
