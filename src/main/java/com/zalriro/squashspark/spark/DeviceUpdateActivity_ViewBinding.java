/*
 * Connects DeviceUpdateActivity's five bound view fields to views looked up by ID in a source
 * view, and sets them back to null on unbind.
 */
package com.zalriro.squashspark.spark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.CircleProgressBar;

public class DeviceUpdateActivity_ViewBinding<T extends DeviceUpdateActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DeviceUpdateActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is missing or of another type, and the quoted
        // field name appears in that error.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", CircleProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_update_result, "field 'tvResult'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_update_tips, "field 'tvTips'", TextView.class);
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBar = null;
        target.tvProgress = null;
        target.tvResult = null;
        target.tvTips = null;
        target.btnUpdate = null;

        this.target = null;
    }
}
