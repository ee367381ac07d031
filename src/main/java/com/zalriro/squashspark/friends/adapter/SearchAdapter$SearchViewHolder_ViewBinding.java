/*
 * Copies the avatar and name views of a search-result row into a SearchViewHolder and clears them
 * on unbind. The constructor runs on the UI thread.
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

public class SearchAdapter$SearchViewHolder_ViewBinding<T extends SearchAdapter.SearchViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchAdapter$SearchViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.civHeader = null;
        target.tvUserName = null;

        this.target = null;
    }
}
