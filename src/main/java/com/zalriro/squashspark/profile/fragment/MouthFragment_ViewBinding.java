/*
 * Binds MouthFragment's viewPager field to the R.id.viewPager view of the inflated layout and
 * clears it on unbind. The lookup throws if that view is missing or of another type, and a second
 * unbind throws.
 */
package com.zalriro.squashspark.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class MouthFragment_ViewBinding<T extends MouthFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MouthFragment_ViewBinding(T target, View source) {
        this.target = target;


        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.viewPager = null;

        this.target = null;
    }
}
