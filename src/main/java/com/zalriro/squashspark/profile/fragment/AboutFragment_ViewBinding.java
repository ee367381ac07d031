/*
 * Connects an AboutFragment to its inflated layout. The constructor finds four required views in
 * source and stores them in the fragment's fields. It also sends clicks on the two rows to
 * loadFucDes and sendEmail through debouncing listeners. unbind reverses this once: it clears the
 * fragment's view fields and removes both click listeners, so the views and the fragment no longer
 * reference each other.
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

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
    protected T target;

    /**
     * This and rlEmailTarget keep the clickable views so unbind can remove their listeners after
     * the fragment's fields have been nulled.
     */
    private View rlFuncTarget;

    private View rlEmailTarget;

    @UiThread
    public AboutFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvFunc = Utils.findRequiredViewAsType(source, R.id.tv_func, "field 'tvFunc'", TextView.class);

        // findRequiredView throws an exception that quotes this description if the id is missing,
        // so a layout without rl_func fails at bind time rather than at the first click.
        View rlFunc = Utils.findRequiredView(source, R.id.rl_func, "field 'rlFunc' and method 'loadFucDes'");
        target.rlFunc = Utils.castView(rlFunc, R.id.rl_func, "field 'rlFunc'", RelativeLayout.class);
        rlFuncTarget = rlFunc;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a rapid double tap opens the description screen only once.
        rlFunc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadFucDes();
            }
        });

        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);

        View rlEmail = Utils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'sendEmail'");
        target.rlEmail = Utils.castView(rlEmail, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
        rlEmailTarget = rlEmail;
        rlEmail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendEmail();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null on the first call, so a second unbind reaches this exception
        // instead of clearing views twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFunc = null;
        target.rlFunc = null;
        target.tvEmail = null;
        target.rlEmail = null;

        rlFuncTarget.setOnClickListener(null);
        rlFuncTarget = null;
        rlEmailTarget.setOnClickListener(null);
        rlEmailTarget = null;
    }
}
