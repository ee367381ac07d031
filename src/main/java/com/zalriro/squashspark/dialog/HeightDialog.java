/*
 * Lets the user pick a height in feet and inches while the value exchanged with callers stays in
 * centimetres. initContent converts the centimetre argument to inches, splits it into a feet label
 * and an inches label, and preselects them on two wheels whose handlers keep curfeetText and
 * inchesText current. onConfirm parses both labels back into total inches and converts them to
 * whole centimetres. It then sends the centimetre string together with the combined label, such as
 * 5'9".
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

public class HeightDialog extends CommonDialogFragment {

    private String heightValue;
    private String curfeetText;
    private String inchesText;
    private WheelView wvHeight1;
    private WheelView wvHeight2;
    private DialogValueListener listener;

    private List<String> feetData = new ArrayList<>();
    /**
     * Holds the inch labels 0" to 11" shown on the second wheel.
     */
    private List<String> lbsData = new ArrayList<>();

    public static HeightDialog newInstance(String height) {
        HeightDialog dialog = new HeightDialog();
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
        View view = inflater.inflate(R.layout.dialog_higet, container, false);
        wvHeight1 = (WheelView) view.findViewById(R.id.wv_height1);
        wvHeight2 = (WheelView) view.findViewById(R.id.wv_height2);
        setWheelConfig(wvHeight1);
        setWheelConfig(wvHeight2);
        setFeetData();
        setInchesData();
        // Must be a number string: Float.valueOf throws on null or non-numeric text before either
        // wheel receives its items.
        heightValue = getArguments().getString("height");
        //公制单位转英文单位
        float inches = UnitConverter.centimetersToInches(Float.valueOf(heightValue));
        // Rounds to whole inches, then splits into feet and leftover inches. For example, 68.9 in
        // gives 69 = 5'9" and 71.6 in gives 72 = 6'0". The labels must match the list entries
        // exactly to preselect them.
        int height = Math.round(inches) % 12;
        // Rounded totals above 107 inches give a feet label outside the 1' to 8' list, and so do
        // totals under 12 inches, which give 0'.
        int feet = Math.round(inches) / 12;
        curfeetText = feet + "'";
        inchesText = height + "\"";
        wvHeight1.setItems(feetData, curfeetText);
        wvHeight2.setItems(lbsData, inchesText);
        wvHeight1.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                curfeetText = feetData.get(index);
            }
        });
        wvHeight2.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                inchesText = lbsData.get(index);
            }
        });
        container.addView(view);
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            // Rebuilds total inches from the two labels: 5' and 9" give 5 * 12 + 9 = 69.
            int inches = Integer.parseInt(EmailValidator.extractNumber(curfeetText)) * 12;
            inches += Integer.parseInt(EmailValidator.extractNumber(inchesText));

            // Rounding yields whole centimetres, so the reported value carries no decimals.
            int cm = Math.round(UnitConverter.inchesToCentimeters(inches));
            heightValue = "" + cm;
            // The first value is the centimetre string and the second is the combined display
            // label, such as 6'0".
            listener.onValueSelected(heightValue, curfeetText + inchesText);
        }
    }

    @Override
    protected void onCancel() {
        // Cancel only closes the dialog; no listener is told.
        dismiss();
    }

    private void setWheelConfig(WheelView wheelView) {
        wheelView.setTextSize(16);
        wheelView.setCycleDisable(true);
        wheelView.setLineSpaceMultiplier(2f);
        // Shows five visible rows here, fewer than the seven that every other wheel dialog uses.
        wheelView.setVisibleItemCount(5);
        wheelView.setTextColor(
                ContextCompat.getColor(getContext(), R.color.text_gery_50),
                ContextCompat.getColor(getContext(), R.color.text_white));
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(ContextCompat.getColor(getContext(), R.color.dash_line));
        dividerConfig.setThickness(1.0F);
        wheelView.setPadding(10, 0, 10, 0);
        wheelView.setDividerConfig(dividerConfig);
    }

    private void setInchesData() {
        // Twelve entries, 0" through 11", so any leftover from % 12 has a matching label.
        for (int i = 0; i <= 11; i++) {
            String str = i + "\"";
            lbsData.add(str);
        }
    }

    private void setFeetData() {
        // Eight entries, 1' through 8'.
        for (int i = 1; i <= 8; i++) {
            String str = i + "'";
            feetData.add(str);
        }
    }

    public void setOnDialogSelectedValueListener(DialogValueListener listener) {
        this.listener = listener;
    }
}
