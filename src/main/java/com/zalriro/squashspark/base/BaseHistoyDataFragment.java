/*
 * Gives BaseFragment subclasses a listener to notify with a ProfileInfo when a value changes. The
 * listener is null until setOnValueChangeListener is called.
 */
package com.zalriro.squashspark.base;

import com.zalriro.squashspark.beans.ProfileInfo;

public abstract class BaseHistoyDataFragment extends BaseFragment {

    public OnValueChangeListener valueChangeListener;

    public void setOnValueChangeListener(OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    /**
     * 值改变时的回调
     */
    public interface OnValueChangeListener {
        void onValueChanged(ProfileInfo profileInfo);
    }
}
