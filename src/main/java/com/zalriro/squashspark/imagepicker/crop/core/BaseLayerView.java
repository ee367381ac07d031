package com.zalriro.squashspark.imagepicker.crop.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalriro.squashspark.imagepicker.crop.core.clippath.ClipPath;

/**
 * The view laid over the image being cropped: its mask (layerDrawer) covers the image, and its
 * shape (layerEffect) marks the crop area.
 */
public class BaseLayerView extends View implements LayerRenderer {

    protected LayerEffect layerEffect;
    protected LayerDrawer layerDrawer;

    public BaseLayerView(Context context) {
        super(context);
    }

    public BaseLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayerWidth() {
        return getWidth();
    }

    @Override
    public int getLayerHeight() {
        return getHeight();
    }

    public void setMask(LayerDrawer mask) {
        this.layerDrawer = mask;
        invalidate();
    }

    public void setShape(LayerEffect shape) {
        this.layerEffect = shape;
        invalidate();
    }

    /**
     * The crop area in this view's coordinates, or null when the shape is no clip shape.
     */
    public RectF getCropBounds() {
        if (layerEffect instanceof ClipPath) {
            return ((ClipPath) layerEffect).getBounds(getLayerWidth(), getLayerHeight());
        }
        return null;
    }

    /**
     * Paints a layer onto a canvas, e.g. the mask over the whole layer.
     */
    public interface LayerDrawer {
        void draw(LayerRenderer layerRenderer, Canvas canvas);
    }
}
