/*
 * Single callback with no arguments or result, for a confirm event.
 */
package com.zalriro.squashspark.dialog;

public interface ConfirmListener {
    void onConfirm();
}
