package com.zalriro.squashspark.utils.glide;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.d.e;
import com.bumptech.glide.f;
import com.bumptech.glide.load.b_2;

/**
 * Glide module that picks the default bitmap format from the device's RAM class.
 */
public final class SquashGlideMoudle extends com.bumptech.glide.b.a_2 {

    @Override
    public void a(Context context, f builder) {
        e requestOptions = new e();
        boolean isLowRamDevice = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888 and drops alpha. A 1000×1000
        // bitmap takes 2 MB instead of 4 MB.
        requestOptions.a(isLowRamDevice ? b_2.PREFER_RGB_565 : b_2.PREFER_ARGB_8888);
        requestOptions.d();
        builder.a(requestOptions);
    }

    @Override
    public boolean c() {
        return false;
    }
}
