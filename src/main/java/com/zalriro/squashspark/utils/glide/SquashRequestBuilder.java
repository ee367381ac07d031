package com.zalriro.squashspark.utils.glide;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.d.e;
import com.bumptech.glide.e_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

/**
 * The {@link k} subclass that keeps its options as {@link SquashRequestOptions}.
 *
 * @param <TranscodeType> See {@link k}.
 */
public class SquashRequestBuilder<TranscodeType> extends k<TranscodeType>
        implements Cloneable {

    /**
     * Package-private. From outside this package, forResource on SquashRequestManager is the way
     * to get one.
     */
    SquashRequestBuilder(
            @NonNull e_2 context,
            @NonNull l requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context2) {
        super(context, requestManager, transcodeClass, context2);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@NonNull e options) {
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return withModel(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable Object imageModel) {
        return withModel(imageModel);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable String string) {
        return withModel(string);
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Options already of the subclass take the placeholder directly. Anything else is first
        // copied into a new SquashRequestOptions, so b ends up that type either way.
        if (a() instanceof SquashRequestOptions) {
            b = ((SquashRequestOptions) a()).withPlaceholder(resourceId);
        } else {
            b = new SquashRequestOptions()
                    .withOptions(b).withPlaceholder(resourceId);
        }
        // This changes the builder in place and returns it, not a copy. Call cloneBuilder first to
        // keep the original.
        return this;
    }

    @Override
    @CheckResult
    public k b() {
        return cloneBuilder();
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> errorRes(@DrawableRes int resourceId) {
        if (a() instanceof SquashRequestOptions) {
            b = ((SquashRequestOptions) a()).withErrorRes(resourceId);
        } else {
            b = new SquashRequestOptions()
                    .withOptions(b).withErrorRes(resourceId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> applyOptions(@NonNull e options) {
        return (SquashRequestBuilder<TranscodeType>) super.a(options);
    }

    /**
     * A bare null argument doesn't compile against these overloads, because Integer and String
     * both match. Cast null to the wanted type.
     */
    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> withModel(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (SquashRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> withModel(@Nullable Object imageModel) {
        return (SquashRequestBuilder<TranscodeType>) super.a(imageModel);
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> withModel(@Nullable String string) {
        return (SquashRequestBuilder<TranscodeType>) super.a(string);
    }

    @CheckResult
    @NonNull
    public SquashRequestBuilder<TranscodeType> cloneCropped() {
        // The name aside, this replaces b on this same builder rather than returning a new
        // builder.
        if (a() instanceof SquashRequestOptions) {
            b = ((SquashRequestOptions) a()).cloneCropped();
        } else {
            b = new SquashRequestOptions()
                    .withOptions(b).cloneCropped();
        }
        return this;
    }

    /**
     * Both clone paths go through super.b(). Copies keep this subclass type only if the base
     * returns it.
     */
    @Override
    @CheckResult
    public Object clone() {
        return cloneBuilder();
    }

    @CheckResult
    public SquashRequestBuilder<TranscodeType> cloneBuilder() {
        return (SquashRequestBuilder<TranscodeType>) super.b();
    }
}
