package com.zalriro.squashspark.imagepicker.crop.core;

/**
 * A layer that masks and effects draw on: its size in pixels.
 */
public interface LayerRenderer {
    int getLayerWidth();

    int getLayerHeight();
}
