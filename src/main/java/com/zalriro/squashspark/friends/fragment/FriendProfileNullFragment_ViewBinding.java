/*
 * Binds FriendProfileNullFragment's icon, name, button and back arrow from the layout. Button
 * clicks go to addFriend and back-arrow clicks go to back. unbind clears the four fields and both
 * listeners, and it throws if called a second time.
 */
package com.zalriro.squashspark.friends.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.widget.CircleImageView;

public class FriendProfileNullFragment_ViewBinding<T extends FriendProfileNullFragment> implements Unbinder {
	protected T target;
	/**
	 * Held so that unbind can detach the listener from the button.
	 */
	private View addFriendView;
	private View backView;

	@UiThread
	public FriendProfileNullFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_edit_profile, "field 'btnEditProfile' and method 'addFriend'");
		target.btnEditProfile = Utils.castView(view, R.id.btn_edit_profile, "field 'btnEditProfile'", Button.class);
		addFriendView = view;
		// Debounced so that rapid taps on the button do not send several requests at once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.addFriend();
			}
		});
		view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
		target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.back();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind after the fields and listeners are already gone.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.civHeader = null;
		target.tvName = null;
		target.btnEditProfile = null;
		target.back = null;

		addFriendView.setOnClickListener(null);
		addFriendView = null;
		backView.setOnClickListener(null);
		backView = null;

		// Marks the binding as cleared for the check at the top of this method.
		this.target = null;
	}
}
