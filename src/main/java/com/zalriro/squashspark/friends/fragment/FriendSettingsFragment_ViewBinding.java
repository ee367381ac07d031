/*
 * Connects a FriendSettingsFragment to its inflated layout. The constructor looks up each view by
 * id, assigns it to the matching field and wires the delete button to target.delete() through a
 * debouncing click listener. unbind reverses this by nulling every field and removing the click
 * listener. A second unbind throws IllegalStateException because target is already null.
 */
package com.zalriro.squashspark.friends.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.widget.CircleImageView;
import com.zalriro.uikit.widget.SwitchButton;

public class FriendSettingsFragment_ViewBinding<T extends FriendSettingsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can take the click listener off the delete button.
   */
  private View viewDelete;

  @UiThread
  public FriendSettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.sbCoach = Utils.findRequiredViewAsType(source, R.id.sb_coach, "field 'sbCoach'", SwitchButton.class);
    target.sbStudent = Utils.findRequiredViewAsType(source, R.id.sb_student, "field 'sbStudent'", SwitchButton.class);
    // The delete button is looked up once as a plain View so the same instance serves both the
    // field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'delete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewDelete = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap opens one delete prompt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.delete();
      }
    });
    target.tvCoach = Utils.findRequiredViewAsType(source, R.id.tv_coach, "field 'tvCoach'", TextView.class);
    target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'tvStudent'", TextView.class);
    target.rlCoach = Utils.findRequiredViewAsType(source, R.id.rl_coach, "field 'rlCoach'", RelativeLayout.class);
    target.rlStudent = Utils.findRequiredViewAsType(source, R.id.rl_student, "field 'rlStudent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civHeader = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvMale = null;
    target.tvAddress = null;
    target.sbCoach = null;
    target.sbStudent = null;
    target.btnDelete = null;
    target.tvCoach = null;
    target.tvStudent = null;
    target.rlCoach = null;
    target.rlStudent = null;

    // Removing the listener drops the view's reference to target, which the anonymous listener
    // holds.
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    this.target = null;
  }
}
