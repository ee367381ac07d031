/*
 * Binds AccountFragment's three text views from the inflated layout and sends clicks on
 * tv_change_pwd to changePwd through a debouncing listener. unbind may run only once: it clears
 * the fragment's view fields and detaches that listener.
 */
package com.zalriro.squashspark.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the click listener; tv_change_pwd is the only clickable view
     * bound here.
     */
    private View tvChangePwdTarget;

    @UiThread
    public AccountFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);

        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);

        // Looked up once and used both for the field cast and for the listener, which is why the
        // description names both the field and the method.
        View tvChangePwd = Utils.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'changePwd'");
        target.tvChangePwd = Utils.castView(tvChangePwd, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
        tvChangePwdTarget = tvChangePwd;
        tvChangePwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePwd();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated call hits the exception above.
        this.target = null;

        target.tvEmail = null;
        target.tvPassword = null;
        target.tvChangePwd = null;

        tvChangePwdTarget.setOnClickListener(null);
        tvChangePwdTarget = null;
    }
}
