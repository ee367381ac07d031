/*
 * Binds UintsMeasureFragment's two radio buttons and two rows from the layout and routes taps on
 * each row to useImperial or useMetric. The radio buttons get no listener here; the fragment sets
 * those in initView. unbind clears the four fields and both row listeners, and throws if called a
 * second time.
 */
package com.zalriro.squashspark.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class UintsMeasureFragment_ViewBinding<T extends UintsMeasureFragment> implements Unbinder {
  protected T target;

  /**
   * Row views are held so unbind can detach their listeners.
   */
  private View viewRlImperial;

  private View viewRlMetric;

  @UiThread
  public UintsMeasureFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout.
    target.rbImperial = Utils.findRequiredViewAsType(source, R.id.rb_imperial, "field 'rbImperial'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_imperial, "field 'rlImperial' and method 'useImperial'");
    target.rlImperial = Utils.castView(view, R.id.rl_imperial, "field 'rlImperial'", RelativeLayout.class);
    viewRlImperial = view;
    // Row taps go through a debouncing listener that drops taps arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.useImperial();
      }
    });
    target.rbMetric = Utils.findRequiredViewAsType(source, R.id.rb_metric, "field 'rbMetric'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_metric, "field 'rlMetric' and method 'useMetric'");
    target.rlMetric = Utils.castView(view, R.id.rl_metric, "field 'rlMetric'", RelativeLayout.class);
    viewRlMetric = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.useMetric();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment keeps no references to the bound views.
    target.rbImperial = null;
    target.rlImperial = null;
    target.rbMetric = null;
    target.rlMetric = null;

    // Listeners are removed before the references are dropped, since only these fields still point
    // at the row views.
    viewRlImperial.setOnClickListener(null);
    viewRlImperial = null;
    viewRlMetric.setOnClickListener(null);
    viewRlMetric = null;

    this.target = null;
  }
}
