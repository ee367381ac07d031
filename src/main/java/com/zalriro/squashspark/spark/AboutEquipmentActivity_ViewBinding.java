/*
 * ButterKnife binding for AboutEquipmentActivity: the constructor looks up the WebView in the
 * inflated layout and stores it on the activity; unbind clears it. Unbind can run only once per
 * binding.
 */
package com.zalriro.squashspark.spark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class AboutEquipmentActivity_ViewBinding<T extends AboutEquipmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutEquipmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.webview is missing or is not a WebView, so a layout
    // mismatch fails here at bind time.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    this.target = null;
  }
}
