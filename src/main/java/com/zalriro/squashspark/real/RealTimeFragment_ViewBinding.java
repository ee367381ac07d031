/*
 * Binds RealTimeFragment's seven annotated view fields to views found by id under a root view, and
 * sets them back to null on unbind.
 */
package com.zalriro.squashspark.real;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.FontTextView;
import com.github.mikephil.charting.charts.LineChart;

public class RealTimeFragment_ViewBinding<T extends RealTimeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RealTimeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.strong = Utils.findRequiredViewAsType(source, R.id.strong, "field 'strong'", FontTextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", FontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", FontTextView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.tvSwingIndex = Utils.findRequiredViewAsType(source, R.id.tv_swing_index, "field 'tvSwingIndex'", TextView.class);
    target.tvSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_speed_unit, "field 'tvSpeedUnit'", TextView.class);
    target.linechart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'linechart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.strong = null;
    target.speed = null;
    target.time = null;
    target.framelayout = null;
    target.tvSwingIndex = null;
    target.tvSpeedUnit = null;
    target.linechart = null;

    this.target = null;
  }
}
