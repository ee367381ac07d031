/*
 * Attaches ChangePwdFragment's six views from the inflated layout. The back arrow and the Done
 * text get debouncing click listeners that call back and done. The title and the three edit fields
 * are only assigned. unbind may run once: it nulls all six fields and detaches both listeners. The
 * two clickable views are kept in private fields just for that step.
 */
package com.zalriro.squashspark.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class ChangePwdFragment_ViewBinding<T extends ChangePwdFragment> implements Unbinder {
    protected T target;

    /**
     * This and tvTopRightTarget hold the clickable views so unbind can clear their listeners even
     * after the fragment's fields are nulled.
     */
    private View imgTopLeftTarget;

    private View tvTopRightTarget;

    @UiThread
    public ChangePwdFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View imgTopLeft = Utils.findRequiredView(source, R.id.img_top_left, "field 'imgTopLeft' and method 'back'");
        target.imgTopLeft = Utils.castView(imgTopLeft, R.id.img_top_left, "field 'imgTopLeft'", ImageView.class);
        imgTopLeftTarget = imgTopLeft;
        // Debouncing stops a quick double tap from popping the back stack twice.
        imgTopLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });

        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);

        View tvTopRight = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'done'");
        target.tvTopRight = Utils.castView(tvTopRight, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
        tvTopRightTarget = tvTopRight;
        // The same debouncing on Done stops a double tap from starting two password requests and
        // showing two loading dialogs.
        tvTopRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.done();
            }
        });

        // These are required lookups, so binding throws if the layout lacks any of these ids.
        target.etShoesBrand = Utils.findRequiredViewAsType(source, R.id.et_shoes_brand, "field 'etShoesBrand'", EditText.class);

        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);

        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail at the check above.
        this.target = null;

        target.imgTopLeft = null;
        target.tvTopTitle = null;
        target.tvTopRight = null;
        target.etShoesBrand = null;
        target.etNewPwd = null;
        target.etConfirmPwd = null;

        imgTopLeftTarget.setOnClickListener(null);
        imgTopLeftTarget = null;
        tvTopRightTarget.setOnClickListener(null);
        tvTopRightTarget = null;
    }
}
