/*
 * Renders the crop overlay. On each draw it asks the clip shape for its path at the current view
 * size, paints the mask with that path cut out, then strokes the path in white. The shape and mask
 * come from BaseLayerView's setters, and either may be unset.
 */
package com.zalriro.squashspark.imagepicker.crop.core.clippath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;

import com.zalriro.squashspark.imagepicker.crop.core.BaseLayerView;

/**
 * Draws the mask everywhere but inside the clip shape, and a thin outline round the shape.
 */
public class ClipPathLayerView extends BaseLayerView {

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPathLayerView(Context context) {
        this(context, null);
    }

    public ClipPathLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = null;
        // The path is rebuilt from the current size on every draw, so it stays centred after a
        // resize.
        if (layerEffect instanceof ClipPath) {
            path = ((ClipPath) layerEffect).getPath(getLayerWidth(), getLayerHeight());
        }
        if (layerDrawer != null) {
            // save and restore keep the DIFFERENCE clip on the mask only, so the outline drawn
            // afterwards is not cut in half by it.
            canvas.save();
            if (path != null) {
                // DIFFERENCE leaves the inside of the shape uncovered by the mask, so the image
                // shows through there.
                canvas.clipPath(path, Region.Op.DIFFERENCE);
            }
            layerDrawer.draw(this, canvas);
            canvas.restore();
        }
        if (path != null) {
            canvas.drawPath(path, outlinePaint);
        }
    }
}
