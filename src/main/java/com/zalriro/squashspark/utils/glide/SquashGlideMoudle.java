/*
 * Sets Glide's app-wide default request options from the device's memory class and turns off
 * scanning of the manifest for Glide modules.
 */
package com.zalriro.squashspark.utils.glide;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Glide module that picks the default bitmap format from the device's RAM class.
 */
public final class SquashGlideMoudle extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        RequestOptions requestOptions = new RequestOptions();
        boolean isLowRamDevice = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
        // On a low-RAM device each pixel takes 2 bytes instead of 4, so a 1000x1000 image decodes
        // to about 2 MB rather than 4 MB.
        requestOptions.format(isLowRamDevice ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        requestOptions.disallowHardwareConfig();
        builder.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false means Glide does not look for modules declared in AndroidManifest.
        return false;
    }
}
