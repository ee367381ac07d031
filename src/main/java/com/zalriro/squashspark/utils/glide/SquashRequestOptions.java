/*
 * Extends Glide's RequestOptions so that every chained call keeps the SquashRequestOptions type.
 * Each typed final method, the clone and with ones, calls the matching super method and casts its
 * result. Each base override forwards to its typed twin. The two layers must stay split this way:
 * if a typed method called the override instead of super, the pair would recurse until the stack
 * overflows. Several typed names do not match the base call they make, so read the body before
 * relying on a name.
 */
package com.zalriro.squashspark.utils.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * The {@link RequestOptions} subclass whose chained calls keep returning this type.
 */
public final class SquashRequestOptions extends RequestOptions implements Cloneable {

    @CheckResult
    public final SquashRequestOptions cloneOptions() {
        // The cast holds because cloning keeps the runtime class, so a copy of this object is
        // again a SquashRequestOptions.
        return (SquashRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions cloneDefaults() {
        // Despite its name, this only turns off hardware bitmaps through disallowHardwareConfig.
        // The override further down forwards here.
        return (SquashRequestOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions cloneCentered() {
        // Maps to optionalCenterCrop. The non-optional centerCrop is cloneCropped, just below.
        return (SquashRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions cloneCropped() {
        return (SquashRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions cloneFit() {
        // Maps to optionalFitCenter.
        return (SquashRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions cloneRounded() {
        // Maps to optionalCenterInside. No rounding transformation is applied here.
        return (SquashRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    public final SquashRequestOptions cloneLazy() {
        // cloneLazy calls lock, and cloneRestore below calls autoClone.
        return (SquashRequestOptions) super.lock();
    }

    @NonNull
    public final SquashRequestOptions cloneRestore() {
        return (SquashRequestOptions) super.autoClone();
    }

    /**
     * The overrides below keep the base signatures but route to the typed methods. Code holding
     * this object as a RequestOptions still gets a SquashRequestOptions back.
     */
    @Override
    @CheckResult
    public SquashRequestOptions clone() {
        // The covariant return type lets callers of clone() get this type without casting.
        return cloneOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float alpha) {
        // The multiplier must lie in 0 to 1. For example, 0.5 on a 200x100 target asks for 100x50.
        return withAlpha(alpha);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions placeholder(@DrawableRes int resourceId) {
        return withPlaceholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions override(int width, int height) {
        // Width and height reach the base override unchanged through withSize.
        return withSize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions apply(@NonNull RequestOptions options) {
        // Base apply is routed through withOptions. SquashRequestBuilder and SquashRequestManager
        // use that call to merge foreign options into a new instance of this class.
        return withOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions priority(@NonNull Priority priority) {
        return withPriority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions format(@NonNull DecodeFormat format) {
        return withPreferredFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return withDownsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions set(@NonNull Option option, @NonNull Object value) {
        // The raw option and value reach withOption without the type check described there.
        return withOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions transform(@NonNull Transformation transform) {
        // The raw Transformation is passed on unchecked to withTransform, which is typed for
        // Bitmap.
        return withTransform(transform);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions useAnimationPool(boolean flag) {
        // The flag is forwarded exactly as given, false included.
        return withFlagTrue(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions error(@DrawableRes int resourceId) {
        return withErrorRes(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return withDiskStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions signature(@NonNull Key transformation) {
        // The argument is used as the request signature, handed to super.signature through
        // withTransformation.
        return withTransformation(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions decode(@NonNull Class resourceClass) {
        // The resource class goes to super.decode through withResourceClass.
        return withResourceClass(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions skipMemoryCache(boolean flag) {
        // skipMemoryCache pairs with withFlag, not with withFlagTrue.
        return withFlag(flag);
    }

    /**
     * This must call super, not this.sizeMultiplier(...). That override forwards here, so the two would
     * recurse until the stack overflows.
     */
    @CheckResult
    @NonNull
    public final SquashRequestOptions withAlpha(@FloatRange(from = 0, to = 1) float alpha) {
        return (SquashRequestOptions) super.sizeMultiplier(alpha);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withSize(int width, int height) {
        return (SquashRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withOptions(@NonNull RequestOptions options) {
        // super.apply merges the settings of options into this object, and the result is cast
        // back.
        return (SquashRequestOptions) super.apply(options);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withPriority(@NonNull Priority priority) {
        return (SquashRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withPreferredFormat(@NonNull DecodeFormat format) {
        return (SquashRequestOptions) super.format(format);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return (SquashRequestOptions) super.downsample(strategy);
    }

    /**
     * Typing value as T ties it to the option's type. The raw override set(Option, Object) passes through
     * without that check.
     */
    @CheckResult
    @NonNull
    public final <T> SquashRequestOptions withOption(
            @NonNull Option<T> option,
            @NonNull T value) {
        return (SquashRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withTransform(@NonNull Transformation<Bitmap> transform) {
        // Only Bitmap transformations are accepted when this is called directly.
        return (SquashRequestOptions) super.transform(transform);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withPlaceholder(@DrawableRes int resourceId) {
        return (SquashRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withDiskStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (SquashRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withTransformation(@NonNull Key transformation) {
        return (SquashRequestOptions) super.signature(transformation);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return (SquashRequestOptions) super.decode(resourceClass);
    }

    /**
     * This is bound to useAnimationPool, while withFlag below is bound to skipMemoryCache. Keep that pairing
     * when renaming, since the names don't say which base call each makes.
     */
    @CheckResult
    @NonNull
    public final SquashRequestOptions withFlagTrue(boolean flag) {
        return (SquashRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions disallowHardwareConfig() {
        // Forwards to cloneDefaults, which calls the base method. Calling this override from there
        // would loop.
        return cloneDefaults();
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withErrorRes(@DrawableRes int resourceId) {
        return (SquashRequestOptions) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withFlag(boolean flag) {
        // Passing true makes Glide bypass its memory cache for this request.
        return (SquashRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions optionalCenterCrop() {
        return cloneCentered();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions centerCrop() {
        // Both SquashRequestBuilder.cloneCropped and this base centerCrop end in cloneCropped.
        return cloneCropped();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions optionalFitCenter() {
        return cloneFit();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions optionalCenterInside() {
        return cloneRounded();
    }

    @Override
    @NonNull
    public RequestOptions lock() {
        // lock and autoClone come back typed through cloneLazy and cloneRestore.
        return cloneLazy();
    }

    @Override
    @NonNull
    public RequestOptions autoClone() {
        return cloneRestore();
    }

}
