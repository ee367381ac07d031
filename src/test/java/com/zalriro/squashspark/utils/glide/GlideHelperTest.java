/*
 * Runs the GlideHelper chain end to end under Robolectric's native graphics. A 40-pixel red PNG is
 * written to the cache and loaded by file URL into a 20-pixel ImageView. The test waits until a
 * BitmapDrawable appears, then checks that it was scaled to the view and is still red.
 */
package com.zalriro.squashspark.utils.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideHelperTest {

    @Test
    public void fileUrlReachesTheImageView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A solid red 40x40 image, so every pixel of the scaled result should still be red.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "avatar.png");
        FileOutputStream out = new FileOutputStream(file);
        red.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        // A 20x20 layout gives the load its target size; the result is expected to be 20 pixels
        // wide, not the source's 40.
        view.layout(0, 0, 20, 20);

        // The chain the profile screens use, on a file:// URL as VideoListAdapter builds it.
        GlideHelper.with(activity).load("file://" + file.getAbsolutePath())
                .errorRes(android.R.drawable.ic_delete).cloneCropped().into(view);

        Drawable drawable = null;
        // The load completes asynchronously, so the loop idles the main looper and sleeps, for up
        // to 200 rounds of 25 ms (about 5 s), until a BitmapDrawable is shown.
        for (int i = 0; i < 200 && !(drawable instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            drawable = view.getDrawable();
        }
        assertTrue(drawable instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        assertEquals(20, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(10, 10));
    }
}
