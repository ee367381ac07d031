/*
 * Binds the two annotated radio buttons of PlayResultDialog by id when constructed and clears them
 * on unbind; notRadio is not part of it.
 */
package com.zalriro.squashspark.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class PlayResultDialog_ViewBinding<T extends PlayResultDialog> implements Unbinder {
  protected T target;

  @UiThread
  public PlayResultDialog_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view with either id makes the lookup throw.
    target.dialogRadioWin = Utils.findRequiredViewAsType(source, R.id.dialog_radio_win, "field 'dialogRadioWin'", RadioButton.class);
    target.dialogRadioLoss = Utils.findRequiredViewAsType(source, R.id.dialog_radio_loss, "field 'dialogRadioLoss'", RadioButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogRadioWin = null;
    target.dialogRadioLoss = null;

    this.target = null;
  }
}
