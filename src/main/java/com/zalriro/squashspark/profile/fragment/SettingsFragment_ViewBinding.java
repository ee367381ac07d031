/*
 * Connects SettingsFragment's view fields and nine click handlers to its inflated layout, and
 * releases them in unbind. For each clickable row the constructor finds the required view, casts
 * and assigns it to the matching field, and attaches a debounced listener that calls the
 * fragment's jump method, cleanCache or logout. Text-only views use findRequiredViewAsType, which
 * finds and casts in one step. Every listener view is kept in its own field so that unbind can
 * remove its listener. rl_equipment gets a listener only and is never assigned to a field on the
 * target.
 */
package com.zalriro.squashspark.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

/**
 * The target stays set from construction until unbind, and a null target means the bindings are
 * cleared.
 */
public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
    protected T target;

    private View profileRowView;

    private View accountRowView;

    private View cacheRowView;

    private View unitsRowView;

    private View aboutRowView;

    private View privacyRowView;

    private View feedbackRowView;

    private View logoutView;

    private View equipmentRowView;

    @UiThread
    public SettingsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing view throws with the given description, so a layout lacking any of these ids
        // fails when the binding is created, not later.
        target.tvProfile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tvProfile'", TextView.class);
        // One lookup serves both the rlProfile field and the click source for jumpProfile.
        view = Utils.findRequiredView(source, R.id.rl_profile, "field 'rlProfile' and method 'jumpProfile'");
        target.rlProfile = Utils.castView(view, R.id.rl_profile, "field 'rlProfile'", RelativeLayout.class);
        profileRowView = view;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // opens the profile editor once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpProfile();
            }
        });
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'jumpAccount'");
        target.rlAccount = Utils.castView(view, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
        accountRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpAccount();
            }
        });
        // tvCache is the view that getCacheSize updates with each measured size.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        // A click here clears the cache and starts a new size measurement.
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'cleanCache'");
        target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
        cacheRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cleanCache();
            }
        });
        target.tvUnits = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'tvUnits'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_units, "field 'rlUnits' and method 'jumpUnits'");
        target.rlUnits = Utils.castView(view, R.id.rl_units, "field 'rlUnits'", RelativeLayout.class);
        unitsRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpUnits();
            }
        });
        // rl_about, rl_privacy and rl_user_feedback have no companion text field, so only the row
        // itself is found.
        view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'jumpAbout'");
        target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
        aboutRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpAbout();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rlPrivacy' and method 'jumpWeb'");
        target.rlPrivacy = Utils.castView(view, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
        privacyRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpWeb();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_feedback, "field 'rlUserFeedback' and method 'jumpUserFeedback'");
        target.rlUserFeedback = Utils.castView(view, R.id.rl_user_feedback, "field 'rlUserFeedback'", RelativeLayout.class);
        feedbackRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpUserFeedback();
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // The log-out view is a plain TextView, unlike the RelativeLayout rows.
        view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tvLogOut' and method 'logout'");
        target.tvLogOut = Utils.castView(view, R.id.tv_log_out, "field 'tvLogOut'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
        // The description names only the method because no field is bound; a missing rl_equipment
        // still fails the binding.
        view = Utils.findRequiredView(source, R.id.rl_equipment, "method 'jumpEquipment'");
        equipmentRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpEquipment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvProfile = null;
        target.rlProfile = null;
        target.tvAccount = null;
        target.rlAccount = null;
        target.tvCache = null;
        target.rlClearCache = null;
        target.tvUnits = null;
        target.rlUnits = null;
        target.rlAbout = null;
        target.rlPrivacy = null;
        target.rlUserFeedback = null;
        target.tvVersion = null;
        // rl_equipment has no field on the target, so there is nothing to clear for it here.
        target.tvLogOut = null;

        // Removing each listener drops the references that the anonymous listeners hold to the
        // target.
        profileRowView.setOnClickListener(null);
        profileRowView = null;

        accountRowView.setOnClickListener(null);
        accountRowView = null;

        cacheRowView.setOnClickListener(null);
        cacheRowView = null;

        unitsRowView.setOnClickListener(null);
        unitsRowView = null;

        aboutRowView.setOnClickListener(null);
        aboutRowView = null;

        privacyRowView.setOnClickListener(null);
        privacyRowView = null;

        feedbackRowView.setOnClickListener(null);
        feedbackRowView = null;

        logoutView.setOnClickListener(null);
        logoutView = null;

        equipmentRowView.setOnClickListener(null);
        equipmentRowView = null;

        // Clearing the target last makes any later unbind throw.
        this.target = null;
    }
}
