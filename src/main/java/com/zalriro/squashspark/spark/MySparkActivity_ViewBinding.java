/*
 * Binds MySparkActivity's annotated view fields and click handlers to a layout, and undoes all of
 * it in unbind. The constructor looks up each view by id and casts it to the field's type. The
 * four clickable rows also get debouncing listeners that call the matching activity method, and
 * those row views are kept so unbind can detach the listeners. unbind clears every field and
 * listener, then nulls target, so a second call throws.
 */
package com.zalriro.squashspark.spark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.CircleProgressBar;
import com.zalriro.squashspark.view.FontTextView;

public class MySparkActivity_ViewBinding<T extends MySparkActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The four clickable rows are stored only so unbind can remove their listeners.
   */
  private View disconnectView;

  private View updateView;

  private View aboutView;

  private View settingView;

  @UiThread
  public MySparkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.rl_disconnect, "field 'rlDisconnect' and method 'onDisconnectClick'");
    target.rlDisconnect = Utils.castView(view, R.id.rl_disconnect, "field 'rlDisconnect'", RelativeLayout.class);
    disconnectView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDisconnectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onUpdateClick'");
    target.rlUpdate = Utils.castView(view, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onAboutClick'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onDeviceSettingClick'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeviceSettingClick();
      }
    });
    // Views without click handlers use findRequiredViewAsType, which combines the lookup and the
    // cast in one call.
    target.customProgressBar = Utils.findRequiredViewAsType(source, R.id.custom_progressBar, "field 'customProgressBar'", CircleProgressBar.class);
    target.rlDeviceBatteryBG = Utils.findRequiredViewAsType(source, R.id.device_battery_bg, "field 'rlDeviceBatteryBG'", RelativeLayout.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", FontTextView.class);
    target.tvCharging = Utils.findRequiredViewAsType(source, R.id.tv_charging, "field 'tvCharging'", TextView.class);
    target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);
    target.tvPersent = Utils.findRequiredViewAsType(source, R.id.tv_persent, "field 'tvPersent'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvDisconnect = Utils.findRequiredViewAsType(source, R.id.tv_disconnect, "field 'tvDisconnect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlDisconnect = null;
    target.rlUpdate = null;
    target.rlAbout = null;
    target.rlSetting = null;
    target.customProgressBar = null;
    target.rlDeviceBatteryBG = null;
    target.tvBattery = null;
    target.tvCharging = null;
    target.tvRemaining = null;
    target.tvPersent = null;
    target.tvSetting = null;
    target.tvAbout = null;
    target.tvUpdate = null;
    target.tvDisconnect = null;

    // Removing the listeners drops their references to the activity held by the row views.
    disconnectView.setOnClickListener(null);
    disconnectView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    settingView.setOnClickListener(null);
    settingView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
