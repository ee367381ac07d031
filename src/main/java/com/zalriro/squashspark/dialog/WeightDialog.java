/*
 * Picks a body weight on one wheel, in pounds or kilograms, while the value exchanged with callers
 * is in kilograms. The unit argument chooses the label list and decides how the kilogram argument
 * becomes a preselected label. The selection handler keeps curWeight on the chosen entry.
 * onConfirm converts the label's number back to kilograms when needed and sends it together with
 * the label.
 */
package com.zalriro.squashspark.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.utils.EmailValidator;
import com.zalriro.squashspark.utils.UnitConverter;
import com.zalriro.uikit.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WeightDialog extends CommonDialogFragment {

    private String weightValue;
    private String curWeight;
    private WheelView wheelWeight;

    private DialogValueListener listener;
    private List<String> weightData;

    public static WeightDialog newInstance(int unit, String weight) {
        WeightDialog dialog = new WeightDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("unit", unit);
        bundle.putString("weight", weight);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getTitleRes() {
        return R.string.weight;
    }

    @Override
    protected void initContent(FrameLayout container) {
        View view = inflater.inflate(R.layout.dialog_gender, container, false);
        wheelWeight = (WheelView) view.findViewById(R.id.wheelView);
        // Zero selects pounds; every other value selects kilograms.
        int unit = getArguments().getInt("unit");
        // On the pounds path Float.valueOf throws for null or non-numeric text; the kilogram path
        // only concatenates it.
        weightValue = getArguments().getString("weight");
        if (unit == 0) {
            weightData = buildPoundOptions();
            // The int cast drops the fraction, so a converted 154.9 becomes the label 154lbs.
            curWeight = (int) UnitConverter.kilogramsToPounds(Float.valueOf(weightValue)) + "lbs";
        } else {
            weightData = buildKilogramOptions();
            // Used as given: "70" matches 70kg, but "70.5" gives 70.5kg, which is not in the list.
            curWeight = weightValue + "kg";
        }
        wheelWeight.setItems(weightData, curWeight);
        setWheelConfig(wheelWeight);
        wheelWeight.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                // Keeps the label rather than the index, so onConfirm can parse it without the
                // list.
                curWeight = weightData.get(index);
            }
        });
        container.addView(view);
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            // The number in the selected label is in pounds (unit 0) or kilograms; pounds are
            // converted, so the listener always receives kilograms, and the label.
            float number = Float.parseFloat(EmailValidator.extractNumber(curWeight));
            // The unit is read again from the arguments; a kilogram pick of 70kg is sent as "70.0"
            // because number is a float.
            weightValue = "" + (getArguments().getInt("unit") == 0 ? UnitConverter.poundsToKilograms(number) : number);
            listener.onValueSelected(weightValue, curWeight);
        }
    }

    @Override
    protected void onCancel() {
        // Cancel only dismisses; the listener is not called.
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

    /**
     * 311 labels, 40lbs to 350lbs inclusive.
     */
    private List<String> buildPoundOptions() {
        List<String> data = new ArrayList<>();
        for (int i = 40; i <= 350; i++) {
            data.add(i + "lbs");
        }
        return data;
    }

    /**
     * 281 labels, 20kg to 300kg inclusive.
     */
    private List<String> buildKilogramOptions() {
        List<String> data = new ArrayList<>();
        for (int i = 20; i <= 300; i++) {
            data.add(i + "kg");
        }
        return data;
    }

    public void setOnDialogSelectedValueListener(DialogValueListener listener) {
        this.listener = listener;
    }
}
