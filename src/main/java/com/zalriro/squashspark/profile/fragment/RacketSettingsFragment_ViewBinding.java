/*
 * Connects RacketSettingsFragment's view fields and two click handlers to its inflated layout, and
 * undoes this in unbind. The constructor finds each view by id, casts it to the field's type and
 * assigns it on the target. iv_header and rl_selection also get debounced listeners that call
 * changeImage and onSelectionRacquet, and those two views are kept so unbind can detach their
 * listeners.
 */
package com.zalriro.squashspark.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.widget.CircleImageView;

/**
 * The target is held from construction until unbind, and a null target marks a binding that is
 * already cleared.
 */
public class RacketSettingsFragment_ViewBinding<T extends RacketSettingsFragment> implements Unbinder {
    protected T target;

    private View headerClickView;

    private View selectionClickView;

    @UiThread
    public RacketSettingsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the layout lacks the id, which is why
        // the text names both the field and the method.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'changeImage'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        headerClickView = view;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // starts the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeImage();
            }
        });
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.etRacquetBrand = Utils.findRequiredViewAsType(source, R.id.et_racquet_brand, "field 'etRacquetBrand'", EditText.class);
        target.etRacquetModel = Utils.findRequiredViewAsType(source, R.id.et_racquet_model, "field 'etRacquetModel'", EditText.class);
        target.tvSelection = Utils.findRequiredViewAsType(source, R.id.tv_selection, "field 'tvSelection'", TextView.class);
        // The same view serves as the rlSelection field and as the click source for
        // onSelectionRacquet.
        view = Utils.findRequiredView(source, R.id.rl_selection, "field 'rlSelection' and method 'onSelectionRacquet'");
        target.rlSelection = Utils.castView(view, R.id.rl_selection, "field 'rlSelection'", RelativeLayout.class);
        selectionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectionRacquet();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivHeader = null;
        target.rlHeader = null;
        target.etRacquetBrand = null;
        target.etRacquetModel = null;
        target.tvSelection = null;
        target.rlSelection = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // target.
        headerClickView.setOnClickListener(null);
        headerClickView = null;

        selectionClickView.setOnClickListener(null);
        selectionClickView = null;

        this.target = null;
    }
}
