/*
 * Attaches the eight views that HistoricalDataFragment uses, from the summary text fields to the
 * tab strip and pager, to its fields on construction, and detaches them in unbind. The constructor
 * has to run before the fragment touches those fields. unbind may run only once, because it ends
 * by nulling the stored target and a second call throws.
 */
package com.zalriro.squashspark.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.viewpager.NoScrollViewPager;

public class HistoricalDataFragment_ViewBinding<T extends HistoricalDataFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HistoricalDataFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another class, so
        // every listed view must exist in the inflated layout.
        target.tvSwings = Utils.findRequiredViewAsType(source, R.id.tv_swings, "field 'tvSwings'", TextView.class);
        target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
        target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);
        target.tvFastSwings = Utils.findRequiredViewAsType(source, R.id.tv_fast_swings, "field 'tvFastSwings'", TextView.class);
        target.tvStrongShot = Utils.findRequiredViewAsType(source, R.id.tv_strong_shot, "field 'tvStrongShot'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Keep these clears matching the constructor's assignments whenever the bound views
        // change.
        target.tvSwings = null;
        target.tvActiveTime = null;
        target.tvCal = null;
        target.tvFastSwings = null;
        target.tvStrongShot = null;
        target.viewPager = null;
        target.tvDate = null;
        target.tabLayout = null;

        this.target = null;
    }
}
