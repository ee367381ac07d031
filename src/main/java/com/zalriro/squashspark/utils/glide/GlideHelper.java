package com.zalriro.squashspark.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Convenience class for accessing Glide loading utilities from a suitable context.
 */
public final class GlideHelper {

    // Public API.
    @NonNull
    public static SquashRequestManager with(@NonNull Context context) {
        // The cast throws ClassCastException unless the returned manager is a
        // SquashRequestManager; both overloads depend on that.
        return (SquashRequestManager) Glide.with(context);
    }

    // Public API.
    @NonNull
    public static SquashRequestManager with(@NonNull Activity activity) {
        return (SquashRequestManager) Glide.with(activity);
    }
}
