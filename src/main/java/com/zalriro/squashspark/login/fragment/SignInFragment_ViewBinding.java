/*
 * Connects SignInFragment's annotated fields and click methods to views in an inflated layout, and
 * disconnects them again. The constructor finds each view by id in source and casts it into the
 * matching fragment field. For the five clickable views it keeps a reference and attaches a
 * listener that calls the fragment's method. unbind reverses all of this and is allowed only once
 * per instance.
 */
package com.zalriro.squashspark.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class SignInFragment_ViewBinding<T extends SignInFragment> implements Unbinder {
    /**
     * Set to null by unbind; unbind checks it to reject a second call.
     */
    protected T target;

    /**
     * These five fields hold the clickable views, one for each click method, so unbind can detach
     * their listeners after the fragment's fields are cleared.
     */
    private View view2131362018;

    private View view2131362403;

    private View view2131362024;

    private View view2131361849;

    private View view2131361994;

    @UiThread
    public SignInFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source, so every view listed here must
        // exist in the layout. The description string names the field and method for that failure
        // message.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'clearEmail'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view2131362018 = view;
        // The debouncing listener suppresses rapid repeat clicks before calling clearEmail. The
        // same pattern is used for each clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearEmail();
            }
        });
        target.tvPromptEmail = Utils.findRequiredViewAsType(source, R.id.tv_prompt_email, "field 'tvPromptEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_hide, "field 'ivHide' and method 'hideAndShow'");
        target.ivHide = Utils.castView(view, R.id.iv_hide, "field 'ivHide'", ImageView.class);
        view2131362024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideAndShow();
            }
        });
        target.tvPromptPwd = Utils.findRequiredViewAsType(source, R.id.tv_prompt_pwd, "field 'tvPromptPwd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'forgetPwd'");
        target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
        view2131362403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetPwd();
            }
        });
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view2131361849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        target.tvJoinNow = Utils.findRequiredViewAsType(source, R.id.tv_join_now, "field 'tvJoinNow'", TextView.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
        // ib_facebook has no field on the fragment; only its click is bound, to loginWithFacebook.
        view = Utils.findRequiredView(source, R.id.ib_facebook, "method 'loginWithFacebook'");
        view2131361994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginWithFacebook();
            }
        });
    }

    /**
     * Clears the fragment's ten view fields, detaches each stored listener and drops every
     * reference. A second call throws IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivDelete = null;
        target.tvPromptEmail = null;
        target.ivHide = null;
        target.tvPromptPwd = null;
        target.tvForget = null;
        target.tvAgree = null;
        target.btnLogin = null;
        target.tvJoinNow = null;
        target.editEmail = null;
        target.editPwd = null;

        view2131362018.setOnClickListener(null);
        view2131362018 = null;
        view2131362024.setOnClickListener(null);
        view2131362024 = null;
        view2131362403.setOnClickListener(null);
        view2131362403 = null;
        view2131361849.setOnClickListener(null);
        view2131361849 = null;
        view2131361994.setOnClickListener(null);
        view2131361994 = null;

        this.target = null;
    }
}
