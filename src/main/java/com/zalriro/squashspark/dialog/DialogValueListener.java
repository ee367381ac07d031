/*
 * Callback receiving any number of chosen string values through varargs.
 */
package com.zalriro.squashspark.dialog;

public interface DialogValueListener {
    void onValueSelected(String... values);
}
