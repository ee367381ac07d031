/*
 * Binds JoinNowFragment's nine view fields and four click handlers, and removes them again on
 * unbind. For the delete, hide and register views, the constructor looks the view up once, casts
 * it into the field and keeps it so its listener can be detached later. The Facebook button has no
 * field, so only its view reference is kept. Every listener is a DebouncingOnClickListener that
 * forwards to the fragment's method.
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

public class JoinNowFragment_ViewBinding<T extends JoinNowFragment> implements Unbinder {
  protected T target;

  private View deleteView;

  private View hideView;

  private View facebookView;

  private View registerView;

  /**
   * target is final so the anonymous listeners can call into the fragment. The error strings name
   * both the field and the method, so a missing id reports what depended on it.
   */
  @UiThread
  public JoinNowFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if the id is absent from the layout, and castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'clearEmail'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEmail();
      }
    });
    target.tvPromptEmail = Utils.findRequiredViewAsType(source, R.id.tv_prompt_email, "field 'tvPromptEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hide, "field 'ivHide' and method 'hideAndShow'");
    target.ivHide = Utils.castView(view, R.id.iv_hide, "field 'ivHide'", ImageView.class);
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideAndShow();
      }
    });
    target.tvPromptPwd = Utils.findRequiredViewAsType(source, R.id.tv_prompt_pwd, "field 'tvPromptPwd'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'register'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    // ib_facebook is bound only for its click method, so no field on the fragment is assigned.
    view = Utils.findRequiredView(source, R.id.ib_facebook, "method 'loginWithFacebook'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithFacebook();
      }
    });
  }

  /**
   * Nulls the fields, then clears each kept view's listener so the views stop referencing the
   * fragment, then drops target. Calling unbind twice throws IllegalStateException.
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
    target.tvAgree = null;
    target.tvSignIn = null;
    target.btnRegister = null;
    target.editEmail = null;
    target.editPwd = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    hideView.setOnClickListener(null);
    hideView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;

    this.target = null;
  }
}
