package com.zalriro.squashspark.imagepicker.crop.core.mask;

import android.graphics.Canvas;
import android.graphics.Color;

import com.zalriro.squashspark.imagepicker.crop.core.BaseLayerView;
import com.zalriro.squashspark.imagepicker.crop.core.LayerRenderer;

/**
 * Masks for a layer view.
 */
public class MaskFactory {

    /**
     * A translucent black over the whole layer, so the image shows dimmed outside the crop area.
     */
    public static BaseLayerView.LayerDrawer createMask() {
        return new BaseLayerView.LayerDrawer() {
            @Override
            public void draw(LayerRenderer layerRenderer, Canvas canvas) {
                canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            }
        };
    }
}
