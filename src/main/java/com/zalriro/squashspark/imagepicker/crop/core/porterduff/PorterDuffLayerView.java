/*
 * Renders a layer off screen and copies the result to the view. Each onDraw makes a bitmap the
 * size of the layer, lets the layer drawer and then any CanvasDrawer effect paint into it, draws
 * it at the origin and recycles it.
 */
package com.zalriro.squashspark.imagepicker.crop.core.porterduff;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.zalriro.squashspark.imagepicker.crop.core.BaseLayerView;

public class PorterDuffLayerView extends BaseLayerView {
  public PorterDuffLayerView(Context context) {
    super(context);
  }

  public PorterDuffLayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (layerEffect == null) {

    }
    if (!(layerEffect instanceof CanvasDrawer)) {

    }
    // A new bitmap is created on every draw; ARGB_4444 stores each channel in 4 bits.
    Bitmap bitmap = Bitmap.createBitmap(getLayerWidth(), getLayerHeight(), Bitmap.Config.ARGB_4444);
    Canvas viewCanvas = new Canvas(bitmap);
    if (layerDrawer != null) {
      layerDrawer.draw(this, viewCanvas);
    }
    // The effect runs after the layer drawer, so it paints over what the drawer produced.
    if (layerEffect != null && layerEffect instanceof CanvasDrawer) {
      ((CanvasDrawer) layerEffect).draw(this, new CanvasHolder(viewCanvas));
    }
    canvas.drawBitmap(bitmap, 0, 0, (Paint) null);
    // The bitmap is released once copied, since the next draw creates a fresh one.
    bitmap.recycle();
    System.gc();
  }
}
