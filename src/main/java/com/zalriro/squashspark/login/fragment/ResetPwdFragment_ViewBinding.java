/*
 * Connects ResetPwdFragment to its layout. The email field and prompt are plain lookups, while the
 * delete icon and the btn_login button also get debounced listeners that forward to deleteEmail()
 * and submit(). unbind nulls the four fields, removes both listeners, and throws if called a
 * second time.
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

public class ResetPwdFragment_ViewBinding<T extends ResetPwdFragment> implements Unbinder {
  /**
   * Kept separately so unbind can still reach the two clicked views to remove their listeners
   * after the fragment's fields are cleared.
   */
  private View deleteView;
  private View submitView;
  protected T target;
  
  @UiThread
  public ResetPwdFragment_ViewBinding(final T target, View paramView) {
    this.target = target;
    target.editEmail = Utils.findRequiredViewAsType(paramView, R.id.edit_email, "field 'editEmail'", EditText.class);
    // The view is found once as a plain View, cast for ivDelete, and given the listener. The local
    // is then reused for the btn_login button.
    View view = Utils.findRequiredView(paramView, R.id.iv_delete, "field 'ivDelete' and method 'deleteEmail'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.deleteEmail();
      }
    });
    view = Utils.findRequiredView(paramView, R.id.btn_login, "field 'btnLogin' and method 'submit'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    submitView = view;
    // The debouncing listener drops a tap that arrives before the previous one is handled, so a
    // quick double tap does not start two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.submit();
      }
    });
    target.tvPromptEmail = Utils.findRequiredViewAsType(paramView, R.id.tv_prompt_email, "field 'tvPromptEmail'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    T t = this.target;
    // target is nulled as the last step, so reaching this with null means unbind already ran.
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    t.editEmail = null;
    t.ivDelete = null;
    t.btnLogin = null;
    t.tvPromptEmail = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    this.target = null;
  }
}
