package com.zalriro.squashspark.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.CircleProgressBar;
import com.zalriro.squashspark.view.FontTextView;

/**
 * Butter Knife binding for MySparkFragment. The constructor fills the fragment's twelve view
 * fields from the inflated layout and sends btn_next taps to connect() through a debouncing
 * listener. unbind nulls the same twelve fields, detaches the button listener and marks the
 * binding as cleared, so it can run only once.
 */
public class MySparkFragment_ViewBinding<T extends MySparkFragment> implements Unbinder {
  /**
   * Holds the fragment being bound. It is set to null at the end of unbind, which is how a repeat
   * call is caught.
   */
  protected T target;

  /**
   * Only btn_next has a listener installed here, so it is the only view kept for unbind to detach.
   * The title bar listeners are set in the fragment's initView.
   */
  private View viewNext;

  @UiThread
  public MySparkFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: if any of these ids is absent or has the wrong type, construction
    // throws, naming the field.
    target.mySparkTips = Utils.findRequiredViewAsType(source, R.id.my_spark_tips, "field 'mySparkTips'", TextView.class);
    target.customProgressBar = Utils.findRequiredViewAsType(source, R.id.custom_progressBar, "field 'customProgressBar'", CircleProgressBar.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", FontTextView.class);
    target.tvPersent = Utils.findRequiredViewAsType(source, R.id.tv_persent, "field 'tvPersent'", TextView.class);
    target.rlBatteryBg = Utils.findRequiredViewAsType(source, R.id.rl_battery_bg, "field 'rlBatteryBg'", RelativeLayout.class);
    target.tvCharging = Utils.findRequiredViewAsType(source, R.id.tv_charging, "field 'tvCharging'", TextView.class);
    target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);
    target.deviceBatteryBg = Utils.findRequiredViewAsType(source, R.id.device_battery_bg, "field 'deviceBatteryBg'", RelativeLayout.class);
    // The description names both the field and the connect method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'connect'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewNext = view;
    // The debouncing listener ignores repeat taps until the main thread has run again, so a double
    // tap does not start DeviceSearchActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.connect();
      }
    });
    // The title bar views are also required, so a layout without them fails here, before initView
    // can attach its listeners.
    target.imgTopLeft = Utils.findRequiredViewAsType(source, R.id.img_top_left, "field 'imgTopLeft'", ImageView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mySparkTips = null;
    target.customProgressBar = null;
    target.tvBattery = null;
    target.tvPersent = null;
    target.rlBatteryBg = null;
    target.tvCharging = null;
    target.tvRemaining = null;
    target.deviceBatteryBg = null;
    target.btnNext = null;
    target.imgTopLeft = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;

    // Clearing the listener removes the reference to target held by the anonymous class above.
    viewNext.setOnClickListener(null);
    viewNext = null;

    // Clearing target last makes any later unbind call fail at the null check.
    this.target = null;
  }
}
