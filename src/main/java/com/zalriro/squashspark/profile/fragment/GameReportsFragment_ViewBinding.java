/*
 * Binds the RecyclerView of a GameReportsFragment layout to its recycleView field and clears it
 * again in unbind. A second unbind throws IllegalStateException, because the first call nulls the
 * stored target.
 */
package com.zalriro.squashspark.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class GameReportsFragment_ViewBinding<T extends GameReportsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GameReportsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no recycleView id or if that view is not a RecyclerView.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;

        this.target = null;
    }
}
