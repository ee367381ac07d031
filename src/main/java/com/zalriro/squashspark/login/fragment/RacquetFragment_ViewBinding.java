/*
 * Connects RacquetFragment to its layout. The constructor fills the four radio buttons, their four
 * row containers and the Next button, and routes Next taps to next(). unbind clears all nine
 * fields and the Next listener, and throws on a second call. The row and radio click handling is
 * not installed here; the fragment registers those listeners itself in initView.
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

public class RacquetFragment_ViewBinding<T extends RacquetFragment> implements Unbinder {
  /**
   * Saved separately so unbind can still remove the Next listener after the btnNext field has been
   * nulled.
   */
  private View nextView;
  protected T target;
  
  /**
   * paramView must hold every id below. A missing or mistyped view throws with the quoted field
   * description, so layout changes that break these ids fail when the fragment binds.
   */
  @UiThread
  public RacquetFragment_ViewBinding(final T target, View paramView) {
    this.target = target;
    target.racquetOne = Utils.findRequiredViewAsType(paramView, R.id.racquet_one, "field 'racquetOne'", RadioButton.class);
    target.rlRacquetOne = Utils.findRequiredViewAsType(paramView, R.id.rl_racquet_one, "field 'rlRacquetOne'", RelativeLayout.class);
    target.racquetTwo = Utils.findRequiredViewAsType(paramView, R.id.racquet_two, "field 'racquetTwo'", RadioButton.class);
    target.rlRacquetTwo = Utils.findRequiredViewAsType(paramView, R.id.rl_racquet_two, "field 'rlRacquetTwo'", RelativeLayout.class);
    target.racquetThree = Utils.findRequiredViewAsType(paramView, R.id.racquet_three, "field 'racquetThree'", RadioButton.class);
    target.rlRacquetThree = Utils.findRequiredViewAsType(paramView, R.id.rl_racquet_three, "field 'rlRacquetThree'", RelativeLayout.class);
    target.racquetFour = Utils.findRequiredViewAsType(paramView, R.id.racquet_four, "field 'racquetFour'", RadioButton.class);
    target.rlRacquetFour = Utils.findRequiredViewAsType(paramView, R.id.rl_racquet_four, "field 'rlRacquetFour'", RelativeLayout.class);
    View view = Utils.findRequiredView(paramView, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so one quick double tap does not call next() twice and start two save requests.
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
    // target is cleared as the last step, so a null here means this binding was already released.
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    t.racquetOne = null;
    t.rlRacquetOne = null;
    t.racquetTwo = null;
    t.rlRacquetTwo = null;
    t.racquetThree = null;
    t.rlRacquetThree = null;
    t.racquetFour = null;
    t.rlRacquetFour = null;
    t.btnNext = null;
    // Removing the listener releases the anonymous class that holds target, so the view no longer
    // keeps the fragment reachable.
    nextView.setOnClickListener(null);
    nextView = null;
    this.target = null;
  }
}
