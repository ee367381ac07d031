/*
 * Gives a circle centred in the layer. The same size drives both the square bounds CropLayout
 * crops to and the round path ClipPathLayerView draws.
 */
package com.zalriro.squashspark.imagepicker.crop.core.clippath;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A circle of the given diameter in pixels, centred in the layer.
 */
public class CircleClipPath implements ClipPath {

    private final int size;

    public CircleClipPath(int size) {
        this.size = size;
    }

    @Override
    public RectF getBounds(int layerWidth, int layerHeight) {
        // Each side gets half the leftover space; for example, width 1080 and size 600 give left
        // 240. A size larger than the layer gives a negative offset.
        float left = (layerWidth - size) / 2f;
        float top = (layerHeight - size) / 2f;
        return new RectF(left, top, left + size, top + size);
    }

    @Override
    public Path getPath(int layerWidth, int layerHeight) {
        Path path = new Path();
        path.addCircle(layerWidth / 2f, layerHeight / 2f, size / 2f, Path.Direction.CW);
        return path;
    }
}
