/*
 * Shows a single wheel of gender labels from a string-array resource and preselects the value
 * passed to newInstance. The value travels through the fragment arguments to initContent, which
 * builds the wheel and attaches a selection handler that overwrites curGender on every pick.
 * onConfirm then hands curGender to the listener, if one was registered through
 * setOnDialogSelectedValueListener before confirming.
 */
package com.zalriro.squashspark.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.wheel.WheelView;

public class GenderDialog extends CommonDialogFragment {

    private String[] genderData;
    /**
     * Starts as the argument, then holds the array entry at the last selected index; onConfirm
     * reports whichever of these is current.
     */
    private String curGender;
    private WheelView wvGender;
    private DialogValueListener listener;

    public static GenderDialog newInstance(String gender) {
        GenderDialog dialog = new GenderDialog();
        Bundle bundle = new Bundle();
        bundle.putString("gender", gender);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getTitleRes() {
        return R.string.gender;
    }

    @Override
    protected void initContent(FrameLayout container) {
        genderData = getResources().getStringArray(R.array.Gender);
        View view = inflater.inflate(R.layout.dialog_gender, container, false);
        curGender = getArguments().getString("gender");
        wvGender = (WheelView) view.findViewById(R.id.wheelView);
        setWheelConfig(wvGender);
        // Registered before setItems; each selection replaces curGender with genderData[index], so
        // once the wheel moves the reported value is an entry of the array.
        wvGender.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                curGender = genderData[index];
            }
        });
        wvGender.setItems(genderData, curGender);
        container.addView(view);
    }

    @Override
    protected void onConfirm() {
        // Without a listener, confirming delivers nothing.
        if (listener != null) {
            listener.onValueSelected(curGender);
        }
    }

    private void setWheelConfig(WheelView wheelView) {
        wheelView.setTextSize(16);
        wheelView.setCycleDisable(true);
        wheelView.setLineSpaceMultiplier(2f);
        wheelView.setVisibleItemCount(7);
        wheelView.setTextColor(
                ContextCompat.getColor(getContext(), R.color.text_gery_50),
                ContextCompat.getColor(getContext(), R.color.text_white));
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(ContextCompat.getColor(getContext(), R.color.dash_line));
        dividerConfig.setThickness(1.0F);
        wheelView.setDividerConfig(dividerConfig);
    }

    public void setOnDialogSelectedValueListener(DialogValueListener listener) {
        this.listener = listener;
    }
}
