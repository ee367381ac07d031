package com.zalriro.squashspark.imagepicker.crop.core.clippath;

import android.graphics.Path;
import android.graphics.RectF;

import com.zalriro.squashspark.imagepicker.crop.core.LayerEffect;

/**
 * A crop shape centred in the layer: its bounding box and its outline.
 */
public interface ClipPath extends LayerEffect {
    RectF getBounds(int layerWidth, int layerHeight);

    Path getPath(int layerWidth, int layerHeight);
}
