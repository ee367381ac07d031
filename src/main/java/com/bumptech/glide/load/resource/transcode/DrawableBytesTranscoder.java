/*
 * Converts a drawable resource into a byte array by picking a delegate from the drawable's runtime
 * type. A bitmap drawable's bitmap is wrapped as a pooled bitmap resource and passed to the bitmap
 * transcoder. A gif drawable's resource goes to the gif transcoder as it is. Any other drawable
 * yields null. All three collaborators are fixed at construction.
 */
package com.bumptech.glide.load.resource.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A {@link ResourceTranscoder} that converts {@link Drawable}s to byte arrays, handing {@link
 * BitmapDrawable}s to the bitmap transcoder and {@link GifDrawable}s to the gif transcoder.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    /**
     * Receives only the bitmap taken out of a BitmapDrawable, never the drawable itself.
     */
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;
    /**
     * Handed to BitmapResource.obtain so the wrapped bitmap is tied to this pool.
     */
    private final BitmapPool bitmapPool;

    public DrawableBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
            @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    /**
     * The unchecked cast goes through the raw type. It is only reached after transcode has checked
     * that the held drawable is a GifDrawable, so the contents match the cast type.
     */
    @NonNull
    private static Resource<GifDrawable> toGifResource(
            @NonNull Resource<Drawable> toTranscode) {
        // There is no clean way to check that toTranscode is actually a Resource<GifDrawable>, so it
        // is simply cast.
        return (Resource<GifDrawable>) (Resource) toTranscode;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        Drawable toConvert = toTranscode.get();
        if (toConvert instanceof BitmapDrawable) {
            BitmapDrawable drawable = (BitmapDrawable) toConvert;
            Bitmap bitmap = drawable.getBitmap();
            // The bitmap transcoder expects a Resource of Bitmap, so the bitmap is wrapped in a
            // new resource rather than passing the drawable resource on.
            Resource<Bitmap> bitmapResourceToTranscode = BitmapResource.obtain(bitmap, bitmapPool);
            return bitmapTranscoder.transcode(bitmapResourceToTranscode, options);
        } else if (toConvert instanceof GifDrawable) {
            return gifTranscoder.transcode(toGifResource(toTranscode), options);
        } else {
            // Drawable types other than the two above have no byte form here, so null tells the
            // caller nothing was produced.
            return null;
        }
    }
}
