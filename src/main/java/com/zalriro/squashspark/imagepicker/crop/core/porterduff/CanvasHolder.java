/*
 * Wraps a Canvas for CanvasDrawer effects, with a shared transfer mode whose SRC setting replaces
 * destination pixels with source pixels.
 */
package com.zalriro.squashspark.imagepicker.crop.core.porterduff;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class CanvasHolder {
  private static PorterDuffXfermode SRC_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SRC);
  private Canvas canvas;

  public CanvasHolder(Canvas canvas) {
    this.canvas = canvas;
  }


}
