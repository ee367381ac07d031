package com.zalriro.squashspark.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.utils.DateUtils;
import com.zalriro.uikit.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * BirthdayDialog
 * <p>
 * 生日选择dialog
 */

public class BirthdayDialog extends CommonDialogFragment {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private String date;
    private DialogValueListener listener;
    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private List<String> days = new ArrayList<>();

    /**
     * These hold the current selection. month is 1-based (1 to 12), unlike Calendar.MONTH.
     */
    private int year;
    private int month;
    private int day;

    /**
     * date is expected as "yyyy-MM-dd", the pattern initContent parses and onConfirm produces.
     */
    public static BirthdayDialog newInstance(String date) {
        BirthdayDialog birthdayDialog = new BirthdayDialog();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        birthdayDialog.setArguments(bundle);
        return birthdayDialog;
    }

    /**
     * Pads to match the wheel items, for example 7 gives "07" and 12 gives "12".
     */
    private String formatTwoDigits(int num) {
        return num <= 9 ? "0" + num : num + "";
    }

    private void styleWheel(WheelView wheelView) {
        wheelView.setTextSize(16f);
        wheelView.setCycleDisable(true);
        wheelView.setLineSpaceMultiplier(2.0f);
        wheelView.setVisibleItemCount(7);
        wheelView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gery_50), ContextCompat.getColor(getContext(), R.color.text_white));
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(ContextCompat.getColor(getContext(), R.color.dash_line));
        dividerConfig.setThickness(1f);
        wheelView.setPadding(10, 0, 10, 0);
        wheelView.setDividerConfig(dividerConfig);
    }

    /**
     * month is 1-based here. Read as a 0-based Calendar month it names the following month, which
     * is what the day-0 step relies on.
     */
    private void updateDays(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // day 0 of the following month gives the last day of this one
        calendar.set(year, month, 0);
        // For February of a leap year, set(year, 2, 0) lands on 29 February, so maxDate is 29 and
        // the list runs "01" to "29".
        int maxDate = calendar.get(Calendar.DATE);
        days.clear();
        for (int i = 1; i < maxDate + 1; i++) {
            if (i <= 9) {
                days.add("0" + i);
            } else {
                days.add("" + i);
            }
        }
        // The day list is rebuilt on every year or month change, and the stored day is offered as
        // the selection.
        dayWheel.setItems(days, formatTwoDigits(day));
    }

    public void setDate(int year, int mouth, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // For current year Y the loop increments before adding. It yields Y-77 through Y+1, 79
        // entries in all.
        int startYear = calendar.get(Calendar.YEAR) - 78;
        years.clear();
        for (int i = 0; i < 79; i++) {
            startYear++;
            years.add("" + startYear);
        }
        // The selection is passed as text and must equal a list entry exactly.
        yearWheel.setItems(years, "" + year);
        months.clear();
        for (int i = 1; i < 13; i++) {
            if (i <= 9) {
                months.add("0" + i);
            } else {
                months.add("" + i);
            }
        }
        monthWheel.setItems(months, formatTwoDigits(mouth));
        // Days come last because their count depends on both year and month.
        updateDays(year, mouth, day);
    }

    @Override
    protected int getTitleRes() {
        return R.string.birthday;
    }

    @Override
    protected void initContent(FrameLayout frameLayout) {
        View view = inflater.inflate(R.layout.dialog_brithday, frameLayout, false);
        yearWheel = (WheelView) view.findViewById(R.id.wheel_year);
        monthWheel = (WheelView) view.findViewById(R.id.wheel_mouth);
        dayWheel = (WheelView) view.findViewById(R.id.wheel_day);

        date = getArguments().getString("date");
        Date parseDate = DateUtils.parseDate(date, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, and adding one gives the 1-based value the wheels and
        // updateDays use.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        styleWheel(yearWheel);
        styleWheel(monthWheel);
        styleWheel(dayWheel);

        // Changing the year or month rebuilds the days, so February and 30-day months get the
        // right count.
        yearWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                year = Integer.valueOf(years.get(index));
                updateDays(year, month, day);
            }
        });

        monthWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                month = Integer.valueOf(months.get(index));
                updateDays(year, month, day);
            }
        });

        dayWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                day = Integer.valueOf(days.get(index));
            }
        });

        // This runs after styling and listener setup, and fills all three wheels from the parsed
        // date.
        setDate(year, month, day);

        frameLayout.addView(view);
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            // Builds the same pattern as the input, for example month 3 and day 7 become "03" and
            // "07". Nothing is sent without a listener, and this does not dismiss.
            date = "" + year + "-" + formatTwoDigits(month) + "-" + formatTwoDigits(day);
            listener.onValueSelected(date);
        }
    }

    public void setOnDialogSelectedValueListener(DialogValueListener listener) {
        this.listener = listener;
    }
}
