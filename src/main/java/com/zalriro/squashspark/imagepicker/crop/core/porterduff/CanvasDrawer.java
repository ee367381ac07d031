/*
 * A layer effect that paints through a CanvasHolder, given the layer renderer it belongs to.
 */
package com.zalriro.squashspark.imagepicker.crop.core.porterduff;

import com.zalriro.squashspark.imagepicker.crop.core.LayerEffect;
import com.zalriro.squashspark.imagepicker.crop.core.LayerRenderer;

public interface CanvasDrawer extends LayerEffect {
  void draw(LayerRenderer layerRenderer, CanvasHolder canvasInstance);
}
