/*
 * Connects DeviceSettingActivity's annotated fields and click handlers to the views of a given
 * layout. The constructor looks up each view by id, casts it and stores it on the target. For the
 * four clickable rows it also installs a debouncing listener that calls the matching handler.
 * unbind undoes this by nulling the target's fields and detaching the listeners, and it may run
 * only once per binding.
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

public class DeviceSettingActivity_ViewBinding<T extends DeviceSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each view… field keeps a clickable row so unbind can detach its listener after the target's
   * fields are nulled.
   */
  private View view2131362175;

  private View view2131362171;

  private View view2131362207;

  private View view2131362213;

  @UiThread
  public DeviceSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_device_name, "field 'rlDeviceName' and method 'onDeviceNameClick'");
    target.rlDeviceName = Utils.castView(view, R.id.rl_device_name, "field 'rlDeviceName'", RelativeLayout.class);
    view2131362175 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before
    // forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean, "field 'rlClean' and method 'onCleanClick'");
    target.rlClean = Utils.castView(view, R.id.rl_clean, "field 'rlClean'", RelativeLayout.class);
    view2131362171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reset, "field 'rlReset' and method 'onResetClick'");
    target.rlReset = Utils.castView(view, R.id.rl_reset, "field 'rlReset'", RelativeLayout.class);
    view2131362207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_device_pwd, "field 'rlSetDevicePwd' and method 'onSetDevicePwdClick'");
    target.rlSetDevicePwd = Utils.castView(view, R.id.rl_set_device_pwd, "field 'rlSetDevicePwd'", RelativeLayout.class);
    view2131362213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetDevicePwdClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDeviceName = null;
    target.rlDeviceName = null;
    target.rlClean = null;
    target.rlReset = null;
    target.rlSetDevicePwd = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    view2131362175.setOnClickListener(null);
    view2131362175 = null;
    view2131362171.setOnClickListener(null);
    view2131362171 = null;
    view2131362207.setOnClickListener(null);
    view2131362207 = null;
    view2131362213.setOnClickListener(null);
    view2131362213 = null;

    this.target = null;
  }
}
