package com.zalriro.squashspark.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;

/**
 * Image helpers: EXIF rotation, upright compressed copies for upload, and view snapshots.
 */
public class ExifUtils {
    private static String TAG = AppLog.getTag(ExifUtils.class);
    private static final int MAX_SIDE = 1280;

    /**
     * The clockwise rotation (0, 90, 180 or 270) the image's EXIF orientation asks for; 0 when
     * there is none or the file cannot be read.
     */
    public static int getRotationDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Draws the view into a bitmap. A scroll view is drawn whole: its height is that of its
     * content, not of the visible part.
     */
    public static Bitmap getBitmapFromView(View view) {
        int height = view.getHeight();
        if (view instanceof ScrollView && ((ViewGroup) view).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) view;
            height = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                height += group.getChildAt(i).getHeight();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, height),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes an upright JPEG copy of the image at path into target, scaled down so that its
     * longer side is at most 1280 px. Returns target, or null when the image cannot be read or
     * written.
     */
    public static File correctOrientation(String path, File target) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            AppLog.error(TAG, "cannot decode " + path);
            return null;
        }
        int degree = getRotationDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return FileUtils.saveBitmap(bitmap, target.getPath()) ? target : null;
    }

    /**
     * The upload key of the index-th image (always a JPEG): prefix, time and index,
     * e.g. "42_1514764800000_0.jpg".
     */
    public static String buildObjectKey(String path, String prefix, int index) {
        return prefix + "_" + System.currentTimeMillis() + "_" + index + ".jpg";
    }
}
