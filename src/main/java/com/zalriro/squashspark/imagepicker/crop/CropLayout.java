/*
 * Stacks an ImageView under an optional layer view and sends every touch to ImageTouchHandler,
 * which moves the image. The handler's bounds are refreshed whenever the layer, the restrict flag
 * or the layout changes, so they follow the layer's crop rectangle. crop() redraws the drawable
 * through the image view's matrix into a bitmap the size of that rectangle.
 */
package com.zalriro.squashspark.imagepicker.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalriro.squashspark.imagepicker.crop.core.BaseLayerView;
import com.zalriro.squashspark.imagepicker.crop.core.image.ImageTouchHandler;

/**
 * The image under a layer view. A finger pans and pinches the image (ImageTouchHandler); when
 * restricted, the image is kept covering the layer's crop area. crop() cuts that area out.
 */
public class CropLayout extends FrameLayout {

    private ImageView imageView;
    private ImageTouchHandler touchHandler;
    private BaseLayerView layerView;
    private boolean restrict;

    public CropLayout(Context context) {
        this(context, null);
    }

    public CropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchHandler = ImageTouchHandler.create(imageView);
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // The handler is told after each new bitmap, so it works from the current drawable.
        touchHandler.onAttach();
    }

    public void setLayerView(BaseLayerView layerView) {
        // The old layer is removed first so only one layer sits over the image. Being added after
        // the image view, the new layer draws on top of it.
        if (this.layerView != null) {
            removeView(this.layerView);
        }
        this.layerView = layerView;
        addView(layerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateBounds();
    }

    public void setRestrict(boolean restrict) {
        this.restrict = restrict;
        updateBounds();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateBounds();
    }

    private void updateBounds() {
        // null lifts the limit. That happens when not restricted, and also while the crop
        // rectangle is not yet known.
        touchHandler.setBounds(restrict ? getCropRect() : null);
    }

    private RectF getCropRect() {
        // Before layout the layer has width 0, so no rectangle is returned yet. onLayout calls
        // updateBounds again once sizes exist.
        if (layerView == null || layerView.getWidth() == 0) {
            return null;
        }
        return layerView.getCropBounds();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every touch away from the children keeps the layer view from consuming gestures
        // meant for the image.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchHandler.onTouch(event);
        // Returning true keeps the rest of the gesture, moves and lifts included, coming to this
        // view.
        return true;
    }

    /**
     * The part of the image under the crop area, at the size it is shown; the whole view when no
     * crop area is set.
     */
    public Bitmap crop() {
        RectF rect = getCropRect();
        if (rect == null) {
            rect = new RectF(0, 0, getWidth(), getHeight());
        }
        // The size is rounded to whole pixels; for example, a 300.4 by 300.4 rectangle gives a 300
        // by 300 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.round(rect.width()), Math.round(rect.height()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the rectangle's top-left corner and then applying the image matrix draws the
        // drawable as it appears on screen. That puts the rectangle's corner at the bitmap's
        // origin.
        canvas.translate(-rect.left, -rect.top);
        canvas.concat(imageView.getImageMatrix());
        imageView.getDrawable().draw(canvas);
        return bitmap;
    }
}
