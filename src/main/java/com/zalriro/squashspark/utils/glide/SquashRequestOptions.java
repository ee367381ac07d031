package com.zalriro.squashspark.utils.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.d.e;
import com.bumptech.glide.i;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.d.a.j;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.l;

/**
 * The {@link e} subclass whose chained calls keep returning this type.
 */
public final class SquashRequestOptions extends e implements Cloneable {

    /**
     * Every cloneX and withX method calls super and casts. The cast holds only while the
     * superclass returns an instance of this class; otherwise it throws ClassCastException.
     */
    @CheckResult
    public final SquashRequestOptions cloneOptions() {
        return (SquashRequestOptions) super.a();
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions cloneDefaults() {
        return (SquashRequestOptions) super.d();
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions cloneCentered() {
        return (SquashRequestOptions) super.e();
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions cloneCropped() {
        return (SquashRequestOptions) super.f();
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions cloneFit() {
        return (SquashRequestOptions) super.g();
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions cloneRounded() {
        return (SquashRequestOptions) super.h();
    }

    @NonNull
    public final SquashRequestOptions cloneLazy() {
        return (SquashRequestOptions) super.i();
    }

    @NonNull
    public final SquashRequestOptions cloneRestore() {
        return (SquashRequestOptions) super.j();
    }

    /**
     * The overrides below keep the base signatures but route to the typed methods. Code holding
     * this object as an e still gets a SquashRequestOptions back.
     */
    @Override
    @CheckResult
    public e a() {
        return cloneOptions();
    }

    /**
     * FloatRange 0 to 1 is checked only by lint; nothing here rejects values outside it.
     */
    @Override
    @CheckResult
    @NonNull
    public e a(@FloatRange(from = 0, to = 1) float alpha) {
        return withAlpha(alpha);
    }

    /**
     * a(int) overloads a(float). An int literal picks this placeholder overload, so pass alpha as
     * a float, for example 0.5f.
     */
    @Override
    @CheckResult
    @NonNull
    public e a(@DrawableRes int resourceId) {
        return withPlaceholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public e a(int width, int height) {
        return withSize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public e a(@NonNull e options) {
        return withOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public e a(@NonNull i priority) {
        return withPriority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public e a(@NonNull b_2 format) {
        return withPreferredFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public e a(@NonNull j strategy) {
        return withDownsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public e a(@NonNull h option, @NonNull Object value) {
        return withOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public e a(@NonNull l transform) {
        return withTransform(transform);
    }

    @Override
    @CheckResult
    @NonNull
    public e a(boolean flag) {
        return withFlagTrue(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public e b(@DrawableRes int resourceId) {
        return withErrorRes(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public e b(@NonNull com.bumptech.glide.load.b.i strategy) {
        return withDiskStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public e b(@NonNull g transformation) {
        return withTransformation(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public e b(@NonNull Class resourceClass) {
        return withResourceClass(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public e b(boolean flag) {
        return withFlag(flag);
    }

    /**
     * This must call super, not this.a(...). The a(float) override forwards here, so the two would
     * recurse until the stack overflows.
     */
    @CheckResult
    @NonNull
    public final SquashRequestOptions withAlpha(@FloatRange(from = 0, to = 1) float alpha) {
        return (SquashRequestOptions) super.a(alpha);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withSize(int width, int height) {
        return (SquashRequestOptions) super.a(width, height);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withOptions(@NonNull e options) {
        return (SquashRequestOptions) super.a(options);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withPriority(@NonNull i priority) {
        return (SquashRequestOptions) super.a(priority);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withPreferredFormat(@NonNull b_2 format) {
        return (SquashRequestOptions) super.a(format);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withDownsample(@NonNull j strategy) {
        return (SquashRequestOptions) super.a(strategy);
    }

    /**
     * Typing value as T ties it to the option's type. The raw override a(h, Object) passes through
     * without that check.
     */
    @CheckResult
    @NonNull
    public final <T> SquashRequestOptions withOption(
            @NonNull h<T> option,
            @NonNull T value) {
        return (SquashRequestOptions) super.a(option, value);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withTransform(@NonNull l<Bitmap> transform) {
        return (SquashRequestOptions) super.a(transform);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withPlaceholder(@DrawableRes int resourceId) {
        return (SquashRequestOptions) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withDiskStrategy(@NonNull com.bumptech.glide.load.b.i strategy) {
        return (SquashRequestOptions) super.b(strategy);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withTransformation(@NonNull g transformation) {
        return (SquashRequestOptions) super.b(transformation);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return (SquashRequestOptions) super.b(resourceClass);
    }

    /**
     * This is bound to a(boolean), while withFlag below is bound to b(boolean). Keep that pairing
     * when renaming, since the names don't say which base call each makes.
     */
    @CheckResult
    @NonNull
    public final SquashRequestOptions withFlagTrue(boolean flag) {
        return (SquashRequestOptions) super.a(flag);
    }

    /**
     * clone() and a() both end in cloneOptions, so copies stay of this type.
     */
    @Override
    @CheckResult
    public Object clone() {
        return cloneOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public e d() {
        return cloneDefaults();
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withErrorRes(@DrawableRes int resourceId) {
        return (SquashRequestOptions) super.b(resourceId);
    }

    @CheckResult
    @NonNull
    public final SquashRequestOptions withFlag(boolean flag) {
        return (SquashRequestOptions) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public e e() {
        return cloneCentered();
    }

    @Override
    @CheckResult
    @NonNull
    public e f() {
        return cloneCropped();
    }

    @Override
    @CheckResult
    @NonNull
    public e g() {
        return cloneFit();
    }

    @Override
    @CheckResult
    @NonNull
    public e h() {
        return cloneRounded();
    }

    @Override
    @NonNull
    public e i() {
        return cloneLazy();
    }

    @Override
    @NonNull
    public e j() {
        return cloneRestore();
    }

}
