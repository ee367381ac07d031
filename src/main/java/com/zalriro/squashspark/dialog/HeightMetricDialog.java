/*
 * Picks a height in whole centimetres from one wheel of labels from 100cm to 229cm. initContent
 * turns the height argument into a label and preselects it. A selection handler keeps curHeight
 * equal to the chosen entry. onConfirm recomputes the number from the label and sends both the
 * number and the label to the registered listener.
 */
package com.zalriro.squashspark.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.utils.EmailValidator;
import com.zalriro.uikit.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class HeightMetricDialog extends CommonDialogFragment {

    private String heightValue;
    private String curHeight;
    private WheelView wvHeight;

    private DialogValueListener listener;
    private List<String> centimeterData;

    public static HeightMetricDialog newInstance(String height) {
        HeightMetricDialog dialog = new HeightMetricDialog();
        Bundle bundle = new Bundle();
        bundle.putString("height", height);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getTitleRes() {
        return R.string.height;
    }

    @Override
    protected void initContent(FrameLayout container) {
        View view = inflater.inflate(R.layout.dialog_gender, container, false);
        wvHeight = (WheelView) view.findViewById(R.id.wheelView);
        setDataCentimeters();
        heightValue = getArguments().getString("height");
        // The label must match an entry exactly: an argument of 175 selects 175cm, while 175.5, or
        // a value outside 100 to 229, matches nothing.
        curHeight = heightValue + "cm";
        wvHeight.setItems(centimeterData, curHeight);
        setWheelConfig(wvHeight);
        wvHeight.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                // Each index maps back to its label; no number is parsed until confirm.
                curHeight = centimeterData.get(index);
            }
        });
        container.addView(view);
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            // heightValue is recomputed from curHeight, so it follows the wheel rather than the
            // original argument; the label itself goes out as the second value.
            heightValue = EmailValidator.extractNumber(curHeight);
            listener.onValueSelected(heightValue, curHeight);
        }
    }

    @Override
    protected void onCancel() {
        // Cancel closes the dialog without calling any listener.
        dismiss();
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

    private void setDataCentimeters() {
        centimeterData = new ArrayList<>();
        // 130 entries, both ends inclusive.
        for (int i = 100; i <= 229; i++) {
            String str = i + "cm";
            centimeterData.add(str);
        }
    }

    public void setOnDialogSelectedValueListener(DialogValueListener listener) {
        this.listener = listener;
    }
}
