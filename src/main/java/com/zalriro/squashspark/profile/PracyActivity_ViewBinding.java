/*
 * Binds and releases PracyActivity's webView field in the ButterKnife binding pattern. The
 * constructor looks up the required WebView by id in the source view, and unbind nulls both the
 * field and the stored target. A second unbind throws IllegalStateException because the target is
 * already cleared.
 */
package com.zalriro.squashspark.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class PracyActivity_ViewBinding<T extends PracyActivity> implements Unbinder{

    protected T target;

    @UiThread
    public PracyActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.webView=Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.webView=null;

        this.target = null;
    }
}
