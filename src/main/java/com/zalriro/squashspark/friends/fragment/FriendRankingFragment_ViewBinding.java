/*
 * Binds the fragment's RecyclerView field from the layout and clears it again on unbind. unbind
 * throws if the binding was already cleared.
 */
package com.zalriro.squashspark.friends.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class FriendRankingFragment_ViewBinding<T extends FriendRankingFragment> implements Unbinder {
	protected T target;

	@UiThread
	public FriendRankingFragment_ViewBinding(T target, View source) {
		this.target = target;

		// Fails with an exception if the layout has no RecyclerView with this id.
		target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recycleView = null;

		this.target = null;
	}
}
