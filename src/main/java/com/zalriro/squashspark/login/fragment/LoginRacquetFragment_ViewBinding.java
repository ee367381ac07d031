/*
 * Butter Knife binding for LoginRacquetFragment. The constructor looks up each required view in
 * the inflated layout, assigns it to the fragment's package-visible fields, and routes btn_next
 * taps to next(). unbind reverses all of this and may run only once per binding.
 */
package com.zalriro.squashspark.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class LoginRacquetFragment_ViewBinding<T extends LoginRacquetFragment> implements Unbinder {
  /**
   * Holds the fragment while it is bound. It is null after unbind, and unbind uses that to detect
   * a second call.
   */
  protected T target;

  /**
   * The button is kept here so that unbind can remove its click listener.
   */
  private View viewNext;

  @UiThread
  public LoginRacquetFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.racquetOne = Utils.findRequiredViewAsType(source, R.id.racquet_one, "field 'racquetOne'", RadioButton.class);
    target.rlRacquetOne = Utils.findRequiredViewAsType(source, R.id.rl_racquet_one, "field 'rlRacquetOne'", RelativeLayout.class);
    target.racquetTwo = Utils.findRequiredViewAsType(source, R.id.racquet_two, "field 'racquetTwo'", RadioButton.class);
    target.rlRacquetTwo = Utils.findRequiredViewAsType(source, R.id.rl_racquet_two, "field 'rlRacquetTwo'", RelativeLayout.class);
    target.racquetThree = Utils.findRequiredViewAsType(source, R.id.racquet_three, "field 'racquetThree'", RadioButton.class);
    target.rlRacquetThree = Utils.findRequiredViewAsType(source, R.id.rl_racquet_three, "field 'rlRacquetThree'", RelativeLayout.class);
    target.racquetFour = Utils.findRequiredViewAsType(source, R.id.racquet_four, "field 'racquetFour'", RadioButton.class);
    target.rlRacquetFour = Utils.findRequiredViewAsType(source, R.id.rl_racquet_four, "field 'rlRacquetFour'", RelativeLayout.class);
    // The button is looked up once and used both for the btnNext field and as the click source for
    // next().
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewNext = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run again, so a
    // quick double tap calls next() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.racquetOne = null;
    target.rlRacquetOne = null;
    target.racquetTwo = null;
    target.rlRacquetTwo = null;
    target.racquetThree = null;
    target.rlRacquetThree = null;
    target.racquetFour = null;
    target.rlRacquetFour = null;
    target.btnNext = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the fragment reachable.
    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
