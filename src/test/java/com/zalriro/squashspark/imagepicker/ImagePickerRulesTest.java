/*
 * Checks two rules of the image picker. ImageAdapter marks an image as selected at bind time by
 * comparing it with a shared selection list. CropLayout cuts out a bitmap the size of the clip
 * shape set on its layer view. Both run on a plain Activity, which is needed only as a context.
 */
package com.zalriro.squashspark.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalriro.squashspark.imagepicker.adapter.ImageAdapter;
import com.zalriro.squashspark.imagepicker.crop.CropLayout;
import com.zalriro.squashspark.imagepicker.crop.core.BaseLayerView;
import com.zalriro.squashspark.imagepicker.crop.core.clippath.CircleClipPath;
import com.zalriro.squashspark.imagepicker.crop.core.clippath.ClipPathLayerView;
import com.zalriro.squashspark.imagepicker.crop.core.mask.MaskFactory;
import com.zalriro.squashspark.imagepicker.model.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The picker grid's selection marks and the crop of the area under the mask's hole.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerRulesTest {

    /**
     * One activity serves both tests as the context for the views and the grid.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static ImageItem image(String path) {
        ImageItem item = new ImageItem();
        item.setPath(path);
        return item;
    }

    @Test
    public void anImageIsMarkedExactlyWhileItsPathIsSelected() {
        ImageItem a = image("/pics/a.jpg");
        // The selection holds a different ImageItem with the same path, so matching goes by path
        // and not by object identity.
        List<ImageItem> selected = new ArrayList<>(Arrays.asList(image("/pics/a.jpg")));
        ImageAdapter adapter = new ImageAdapter(Arrays.asList(a, image("/pics/b.jpg")), selected);
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(grid, adapter.getItemViewType(0));

        adapter.onBindViewHolder(holder, 0);
        assertTrue(a.isSelect());

        // The adapter keeps a reference to this list, so removing from it here changes what the
        // next bind sees.
        selected.remove(a);
        // Binding again turns the mark off, because selection is worked out on each bind rather
        // than stored once.
        adapter.onBindViewHolder(holder, 0);
        assertFalse(a.isSelect());
    }

    @Test
    public void cropCutsTheAreaOfTheShapeOutOfTheImage() {
        CropLayout cropLayout = new CropLayout(activity);
        // The image is 600 by 400 inside a 300 by 300 view, so neither the image nor the view
        // matches the shape's size.
        cropLayout.setImage(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888));
        BaseLayerView layerView = new ClipPathLayerView(activity);
        layerView.setMask(MaskFactory.createMask());
        layerView.setShape(new CircleClipPath(140));
        cropLayout.setLayerView(layerView);
        cropLayout.setRestrict(true);
        cropLayout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // The layout pass must happen before crop so the layer and image have positions.
        cropLayout.layout(0, 0, 300, 300);

        Bitmap cropped = cropLayout.crop();
        // The result is 140 by 140, the circle's size, and not the image's or the view's size.
        assertEquals(140, cropped.getWidth());
        assertEquals(140, cropped.getHeight());
    }
}
