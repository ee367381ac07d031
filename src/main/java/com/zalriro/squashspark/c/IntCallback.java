/*
 * Callback that delivers a single int result through onResult.
 */
package com.zalriro.squashspark.c;

public interface IntCallback {
    void onResult(int i);
}
