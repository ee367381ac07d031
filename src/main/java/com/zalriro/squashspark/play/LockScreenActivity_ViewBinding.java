/*
 * Binds LockScreenActivity's slide-to-unlock widget and background image from the layout by id,
 * and clears them on unbind. A missing id or a wrong view type makes the lookup throw.
 */
package com.zalriro.squashspark.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.widget.SlideToUnlockView;

public class LockScreenActivity_ViewBinding<T extends LockScreenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LockScreenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.stuvLock = Utils.findRequiredViewAsType(source, R.id.stuv_lock, "field 'stuvLock'", SlideToUnlockView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stuvLock = null;
    target.background = null;

    this.target = null;
  }
}
