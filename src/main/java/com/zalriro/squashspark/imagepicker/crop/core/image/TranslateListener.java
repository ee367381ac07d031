/*
 * Callbacks a touch handler uses to report pointer movement and release.
 */
package com.zalriro.squashspark.imagepicker.crop.core.image;

public interface TranslateListener {
  void translate(float moveX, float moveY);
  void onRelease(float x, float y);
}
