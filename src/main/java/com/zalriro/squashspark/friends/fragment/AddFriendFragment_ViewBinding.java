/*
 * Binds AddFriendFragment's seven view fields and wires three of them to its click methods: the
 * search row to jumpSearch, the invite row to inviteFriend, and the import label to importConnect.
 * The clickable views are also kept here, so unbind can detach their listeners after clearing the
 * fragment's fields. unbind works only once; a second call throws.
 */
package com.zalriro.squashspark.friends.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class AddFriendFragment_ViewBinding<T extends AddFriendFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can still reach the view after the fragment's own field is nulled.
   */
  private View searchView;

  private View inviteView;

  private View importView;

  @UiThread
  public AddFriendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports what needed
    // it.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'jumpSearch'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    searchView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap starts
    // one SearchActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rlInvite' and method 'inviteFriend'");
    target.rlInvite = Utils.castView(view, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriend();
      }
    });
    // These four have no click handler, so each is found and cast in one step.
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.llNoContact = Utils.findRequiredViewAsType(source, R.id.ll_no_contact, "field 'llNoContact'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_import, "field 'tvImport' and method 'importConnect'");
    target.tvImport = Utils.castView(view, R.id.tv_import, "field 'tvImport'", TextView.class);
    importView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.importConnect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSearch = null;
    target.rlInvite = null;
    target.ivInvite = null;
    target.tvInvite = null;
    target.llNoContact = null;
    target.recycleView = null;
    target.tvImport = null;

    // Removing the listeners stops the anonymous classes, which hold target, from calling into the
    // fragment after unbind.
    searchView.setOnClickListener(null);
    searchView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    importView.setOnClickListener(null);
    importView = null;

    this.target = null;
  }
}
