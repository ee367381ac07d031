/*
 * Gives a square centred in the layer. Its path is built from its own bounds, so the drawn outline
 * and the crop rectangle always match.
 */
package com.zalriro.squashspark.imagepicker.crop.core.clippath;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A square of the given side in pixels, centred in the layer.
 */
public class SquareClipPath implements ClipPath {

    private final int size;

    public SquareClipPath(int size) {
        this.size = size;
    }

    @Override
    public RectF getBounds(int layerWidth, int layerHeight) {
        // For example, a 720 by 1280 layer with side 600 gives left 60 and top 340.
        float left = (layerWidth - size) / 2f;
        float top = (layerHeight - size) / 2f;
        return new RectF(left, top, left + size, top + size);
    }

    @Override
    public Path getPath(int layerWidth, int layerHeight) {
        Path path = new Path();
        path.addRect(getBounds(layerWidth, layerHeight), Path.Direction.CW);
        return path;
    }
}
