/*
 * Checks that tapping a day in TrainDateActivity's calendar returns that day to the caller. The
 * test builds a DateBean from a parcel, opens the screen with it, then binds one month page by
 * hand and clicks a day cell. It reads the chosen day from the activity's result intent.
 */
package com.zalriro.squashspark.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.bean.DateBean;
import com.zalriro.squashspark.view.calendarview.CalendarView;
import com.zalriro.squashspark.view.calendarview.holders.MonthHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TrainDateActivityTest {
    @Test
    public void aTappedDayIsReturnedAsYearMonthDay() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        // A DateBean can only be built here from a parcel, so one string list is written and
        // rewound with setDataPosition(0) before CREATOR reads it.
        Parcel parcel = Parcel.obtain();
        parcel.writeStringList(Collections.singletonList(String.format("%d-%02d-05", year, month)));
        parcel.setDataPosition(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainDateActivity.class)
                .putExtra("Date", DateBean.CREATOR.createFromParcel(parcel));
        TrainDateActivity activity = Robolectric.buildActivity(TrainDateActivity.class, intent).setup().get();

        // The current month is the adapter's position 3, as the calendar opens on it.
        CalendarView calendar = (CalendarView) activity.findViewById(R.id.calendar_view);
        MonthHolder holder = calendar.adapter.onCreateViewHolder(
                (RecyclerView) calendar.findViewById(R.id.rl_calendar), 0);
        // Binding by hand fills the holder's day cells without any layout pass.
        calendar.adapter.onBindViewHolder(holder, 3);
        for (MonthHolder.DayViews[] week : holder.weekDayViews) {
            for (MonthHolder.DayViews cell : week) {
                // Each day cell is tagged with its day number, so the cell for the 5th is found by
                // its tag.
                if ((int) cell.dayView.getTag() == 5) {
                    cell.dayView.performClick();
                }
            }
        }

        // The input was zero-padded but the result is not: for month 3 the list held "Y-03-05" and
        // the result is expected to be "Y-3-5".
        assertEquals(year + "-" + month + "-5", shadowOf(activity).getResultIntent().getStringExtra("Date"));
    }
}
