/*
 * Shows one wheel of handedness labels from a string-array resource. The starting label arrives
 * through the "handed" argument, and initContent builds and preselects the wheel. The selection
 * handler keeps curHanded in step with the wheel, and onConfirm passes curHanded to the listener
 * set through setOnDialogSelectedValueListener.
 */
package com.zalriro.squashspark.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.wheel.WheelView;

public class HandedDialog extends CommonDialogFragment {

    private String[] handedData;
    /**
     * Holds the argument until the wheel moves, then handedData at the selected index.
     */
    private String curHanded;
    private WheelView wvHanded;

    private DialogValueListener listener;

    public static HandedDialog newInstance(String string) {
        HandedDialog dialog = new HandedDialog();
        Bundle bundle = new Bundle();
        bundle.putString("handed", string);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getTitleRes() {
        return R.string.handed;
    }

    @Override
    protected void initContent(FrameLayout container) {
        // Reuses the gender layout and its wheelView id; only the array and the argument key
        // differ from the gender dialog.
        handedData = getResources().getStringArray(R.array.Handed);
        View view = inflater.inflate(R.layout.dialog_gender, container, false);
        wvHanded = (WheelView) view.findViewById(R.id.wheelView);
        curHanded = getArguments().getString("handed");
        setWheelConfig(wvHanded);
        // Attached before setItems; any index the wheel reports is used directly on handedData.
        wvHanded.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                curHanded = handedData[index];
            }
        });
        wvHanded.setItems(handedData, curHanded);
        container.addView(view);
    }

    @Override
    protected void onConfirm() {
        // With no listener registered, confirming sends nothing.
        if (listener != null) {
            listener.onValueSelected(curHanded);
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
