/*
 * Copies the four views of an invitation row into a MessageViewHolder's fields, and clears them
 * again on unbind. The constructor runs on the UI thread. unbind works once per binding.
 */
package com.zalriro.squashspark.friends.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.widget.CircleImageView;

public class InvitetionMsgAdapter$MessageViewHolder_ViewBinding<T extends InvitetionMsgAdapter.MessageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InvitetionMsgAdapter$MessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so a layout
    // change fails when the row is built.
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvDo = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tvDo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civHeader = null;
    target.tvUserName = null;
    target.tvInfo = null;
    target.tvDo = null;

    this.target = null;
  }
}
