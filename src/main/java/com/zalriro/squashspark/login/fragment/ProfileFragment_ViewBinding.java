/*
 * Connects ProfileFragment to its layout. The constructor assigns five text views and the Next
 * button to the fragment's fields and routes Next taps to next(). unbind clears those fields and
 * the listener, and works only once per binding.
 */
package com.zalriro.squashspark.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  /**
   * Kept so unbind can remove the click listener even after the fragment's btnNext field has been
   * nulled.
   */
  private View nextView;
  protected T target;
  
  /**
   * paramView must contain every id looked up here. A missing or wrongly typed view makes the
   * lookup throw, naming the field in the quoted description.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final T target, View paramView) {
    this.target = target;
    target.tvGender = Utils.findRequiredViewAsType(paramView, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvHanded = Utils.findRequiredViewAsType(paramView, R.id.tv_handed, "field 'tvHanded'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(paramView, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(paramView, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(paramView, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    View view = Utils.findRequiredView(paramView, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    // The debouncing listener ignores a second tap that comes before the first has been handled,
    // so next() is not entered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.next();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    T t = this.target;
    // Because the final step clears target, a repeated unbind lands here and throws instead of
    // dereferencing the already nulled nextView.
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    t.tvGender = null;
    t.tvHanded = null;
    t.tvBirthday = null;
    t.tvHeight = null;
    t.tvWeight = null;
    t.btnNext = null;
    nextView.setOnClickListener(null);
    nextView = null;
    this.target = null;
  }
}
