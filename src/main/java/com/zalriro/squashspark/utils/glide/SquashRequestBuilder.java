/*
 * Extends Glide's RequestBuilder so that loading, applying options and the option shortcuts all
 * return this subclass type. Each base override forwards to a typed method that calls super and
 * casts the result. That split has to stay as it is: a typed method that called the override
 * instead of super would recurse forever. placeholder, errorRes, dontAnimate and cloneCropped
 * share one pattern that leaves requestOptions as a SquashRequestOptions before the option is set.
 */
package com.zalriro.squashspark.utils.glide;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The {@link RequestBuilder} subclass that keeps its options as {@link SquashRequestOptions}.
 *
 * @param <TranscodeType> See {@link RequestBuilder}.
 */
public class SquashRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Package-private. SquashRequestManager.forResource creates these with its Glide instance,
     * itself as manager, the resource class and its Android context.
     */
    SquashRequestBuilder(
            @NonNull Glide context,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context2) {
        super(context, requestManager, transcodeClass, context2);
    }

    @Override
    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> apply(@NonNull RequestOptions options) {
        // Goes through applyOptions so that the super call and the cast live in one place.
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Resource IDs, plain objects and strings each go through the withModel overload for their
        // type.
        return withModel(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> load(@Nullable Object imageModel) {
        return withModel(imageModel);
    }

    @Override
    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> load(@Nullable String string) {
        return withModel(string);
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Options already of the subclass take the placeholder directly. Anything else is first
        // copied into a new SquashRequestOptions, so requestOptions ends up that type either way.
        if (getMutableOptions() instanceof SquashRequestOptions) {
            requestOptions = ((SquashRequestOptions) getMutableOptions()).withPlaceholder(resourceId);
        } else {
            requestOptions = new SquashRequestOptions()
                    .withOptions(requestOptions).withPlaceholder(resourceId);
        }
        return this;
    }

    @Override
    @CheckResult
    public SquashRequestBuilder<TranscodeType> clone() {
        return cloneBuilder();
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> errorRes(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof SquashRequestOptions) {
            // Follows the same two-branch pattern as placeholder. In the else branch the current
            // requestOptions is only read, merged into a fresh instance and then replaced.
            requestOptions = ((SquashRequestOptions) getMutableOptions()).withErrorRes(resourceId);
        } else {
            requestOptions = new SquashRequestOptions()
                    .withOptions(requestOptions).withErrorRes(resourceId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> dontAnimate() {
        if (getMutableOptions() instanceof SquashRequestOptions) {
            // dontAnimate is not overridden in SquashRequestOptions, so this depends on the base
            // call returning this same object type.
            requestOptions = ((SquashRequestOptions) getMutableOptions()).dontAnimate();
        } else {
            requestOptions = new SquashRequestOptions()
                    .withOptions(requestOptions).dontAnimate();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> applyOptions(@NonNull RequestOptions options) {
        // The cast assumes the base apply hands back this builder, which was created as this
        // subclass.
        return (SquashRequestBuilder<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> withModel(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        // Must call super.load. Calling this.load would reach the override above, which forwards
        // back here.
        return (SquashRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> withModel(@Nullable Object imageModel) {
        return (SquashRequestBuilder<TranscodeType>) super.load(imageModel);
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> withModel(@Nullable String string) {
        return (SquashRequestBuilder<TranscodeType>) super.load(string);
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> cloneCropped() {
        // The name aside, this replaces requestOptions on this same builder rather than returning a new
        // builder.
        if (getMutableOptions() instanceof SquashRequestOptions) {
            // This ends in SquashRequestOptions.cloneCropped, which applies the base centerCrop.
            requestOptions = ((SquashRequestOptions) getMutableOptions()).cloneCropped();
        } else {
            requestOptions = new SquashRequestOptions()
                    .withOptions(requestOptions).cloneCropped();
        }
        return this;
    }

    /**
     * The clone path goes through super.clone(). Copies keep this subclass type only if the base
     * returns it.
     */

    @CheckResult
    public SquashRequestBuilder<TranscodeType> cloneBuilder() {
        // The cast fails at runtime if the base clone ever returns a plain RequestBuilder.
        return (SquashRequestBuilder<TranscodeType>) super.clone();
    }
}
