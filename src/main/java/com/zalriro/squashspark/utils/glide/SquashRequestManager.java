package com.zalriro.squashspark.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.d.e;
import com.bumptech.glide.e_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.manager.h;

/**
 * The {@link l} subclass that hands out {@link SquashRequestBuilder} instances and wraps
 * applied options in {@link SquashRequestOptions}.
 */
public class SquashRequestManager extends l {
    // Public API.
    public SquashRequestManager(
            @NonNull e_2 glide,
            @NonNull h lifecycle,
            @NonNull com.bumptech.glide.manager.l treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * a(Class) is routed to forResource, so base calls given a class also receive a
     * SquashRequestBuilder.
     */
    @Override
    @CheckResult
    @NonNull
    public k a(@NonNull Class resourceClass) {
        return forResource(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable Integer resourceId) {
        return withModel(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable String string) {
        return withModel(string);
    }

    /**
     * Every options object passed to the base is a SquashRequestOptions; anything else is wrapped
     * through withOptions first. This keeps the casts in SquashRequestOptions valid.
     */
    @Override
    protected void a(@NonNull e options) {
        if (options instanceof SquashRequestOptions) {
            super.a(options);
        } else {
            super.a(new SquashRequestOptions().withOptions(options));
        }
    }

    // Public API.
    @CheckResult
    @NonNull
    public SquashRequestBuilder<Drawable> withModel(@Nullable Integer resourceId) {
        // These casts throw ClassCastException unless the base call hands back a
        // SquashRequestBuilder.
        return (SquashRequestBuilder<Drawable>) super.a(resourceId);
    }

    // Public API.
    @CheckResult
    @NonNull
    public SquashRequestBuilder<Drawable> withModel(@Nullable String string) {
        return (SquashRequestBuilder<Drawable>) super.a(string);
    }

    // Public API.
    @CheckResult
    @NonNull
    public <ResourceType> SquashRequestBuilder<ResourceType> forResource(
            @NonNull Class<ResourceType> resourceClass) {
        // Built directly rather than through super, so every builder made here is a
        // SquashRequestBuilder.
        return new SquashRequestBuilder<>(
                a,
                this,
                resourceClass,
                b);
    }

    /**
     * f() and g() are routed to bitmapRequest and drawableRequest, which must call super.f() and
     * super.g(). Calling this.f() there would recurse forever.
     */
    @Override
    @CheckResult
    @NonNull
    public k f() {
        return bitmapRequest();
    }

    @Override
    @CheckResult
    @NonNull
    public k g() {
        return drawableRequest();
    }

    // Public API.
    @CheckResult
    @NonNull
    public SquashRequestBuilder<Bitmap> bitmapRequest() {
        return (SquashRequestBuilder<Bitmap>) super.f();
    }

    // Public API.
    @CheckResult
    @NonNull
    public SquashRequestBuilder<Drawable> drawableRequest() {
        return (SquashRequestBuilder<Drawable>) super.g();
    }

}
