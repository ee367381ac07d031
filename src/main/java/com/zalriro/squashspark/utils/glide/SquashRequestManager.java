package com.zalriro.squashspark.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;

/**
 * The {@link RequestManager} subclass that hands out {@link SquashRequestBuilder} instances and wraps
 * applied options in {@link SquashRequestOptions}.
 */
public class SquashRequestManager extends RequestManager {
    // Public API.
    public SquashRequestManager(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * as(Class) is routed to forResource, so base calls given a class also receive a
     * SquashRequestBuilder.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder as(@NonNull Class resourceClass) {
        return forResource(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public SquashRequestBuilder<Drawable> load(@Nullable Integer resourceId) {
        return withModel(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public SquashRequestBuilder<Drawable> load(@Nullable String string) {
        return withModel(string);
    }

    /**
     * Every options object passed to the base is a SquashRequestOptions; anything else is wrapped
     * through withOptions first. This keeps the casts in SquashRequestOptions valid.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        if (options instanceof SquashRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new SquashRequestOptions().withOptions(options));
        }
    }

    // Public API.
    @CheckResult
    @NonNull
    public SquashRequestBuilder<Drawable> withModel(@Nullable Integer resourceId) {
        // These casts throw ClassCastException unless the base call hands back a
        // SquashRequestBuilder.
        return (SquashRequestBuilder<Drawable>) super.load(resourceId);
    }

    // Public API.
    @CheckResult
    @NonNull
    public SquashRequestBuilder<Drawable> withModel(@Nullable String string) {
        return (SquashRequestBuilder<Drawable>) super.load(string);
    }

    // Public API.
    @CheckResult
    @NonNull
    public <ResourceType> SquashRequestBuilder<ResourceType> forResource(
            @NonNull Class<ResourceType> resourceClass) {
        // Built directly rather than through super, so every builder made here is a
        // SquashRequestBuilder.
        return new SquashRequestBuilder<>(
                glide,
                this,
                resourceClass,
                context);
    }

    /**
     * asBitmap() and asDrawable() are routed to bitmapRequest and drawableRequest, which must call
     * super.asBitmap() and super.asDrawable(). Calling this.asBitmap() there would recurse forever.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Bitmap> asBitmap() {
        return bitmapRequest();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> asDrawable() {
        return drawableRequest();
    }

    // Public API.
    @CheckResult
    @NonNull
    public SquashRequestBuilder<Bitmap> bitmapRequest() {
        return (SquashRequestBuilder<Bitmap>) super.asBitmap();
    }

    // Public API.
    @CheckResult
    @NonNull
    public SquashRequestBuilder<Drawable> drawableRequest() {
        return (SquashRequestBuilder<Drawable>) super.asDrawable();
    }

}
