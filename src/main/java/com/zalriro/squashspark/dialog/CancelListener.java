/*
 * Single callback with no arguments or result, for a cancel event.
 */
package com.zalriro.squashspark.dialog;

public interface CancelListener {
    void onCancel();
}
