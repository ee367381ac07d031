/*
 * Picks two categories at once, a fore/back value and a sport type, each from its own string-array
 * wheel. Both starting values come from the arguments, and each wheel's handler overwrites its own
 * current field on selection. onConfirm reports the pair in a fixed order, fore/back first and
 * sport type second. The listener must be registered beforehand, or confirming sends nothing.
 */
package com.zalriro.squashspark.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.wheel.WheelView;

public class SelectCategoryDialog extends CommonDialogFragment {

    private String[] foreBackData;
    private String[] sportTypeData;
    /**
     * Both fields hold their argument value until their wheel moves, then the array entry at the
     * selected index.
     */
    private String curForeBack;
    private String curSportType;
    private WheelView wvForeBack;
    private WheelView wvSportType;
    private DialogValueListener listener;

    public static SelectCategoryDialog newInstance(String foreback, String sportType) {
        SelectCategoryDialog dialog = new SelectCategoryDialog();
        Bundle bundle = new Bundle();
        bundle.putString("foreback", foreback);
        bundle.putString("sporttype", sportType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getTitleRes() {
        return R.string.select_category;
    }

    @Override
    protected void initContent(FrameLayout container) {
        // The arrays are reloaded from resources on each initContent call.
        foreBackData = getResources().getStringArray(R.array.ForeBack);
        sportTypeData = getResources().getStringArray(R.array.SportType);
        View view = inflater.inflate(R.layout.dialog_select_category, container, false);
        curForeBack = getArguments().getString("foreback");
        curSportType = getArguments().getString("sporttype");
        wvForeBack = (WheelView) view.findViewById(R.id.foreback);
        wvSportType = (WheelView) view.findViewById(R.id.sporttype);
        // Both wheels share one look; only their data differs.
        setWheelConfig(wvForeBack);
        setWheelConfig(wvSportType);
        // Each handler is attached before its wheel's setItems and indexes only its own array, so
        // the two selections stay independent.
        wvForeBack.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                curForeBack = foreBackData[index];
            }
        });
        wvForeBack.setItems(foreBackData, curForeBack);
        wvSportType.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                curSportType = sportTypeData[index];
            }
        });
        wvSportType.setItems(sportTypeData, curSportType);
        container.addView(view);
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            // Order matters: the first vararg is the fore/back label and the second is the sport
            // type label.
            listener.onValueSelected(curForeBack, curSportType);
        }
    }

    /**
     * Seven visible rows, no cycling, doubled line spacing and a divider in the dash_line colour.
     */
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
