/*
 * Checks CalendarAdapter through a CalendarView built the way the screens build it. calendar()
 * sets the event list, both listeners and then the adapter, recording day clicks and year changes
 * in lists the tests read. The tests bind the current month by hand, grow the month list at both
 * ends, scroll a laid-out view, and pin the styleable indices the views read.
 */
package com.zalriro.squashspark.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.bean.DateBean;
import com.zalriro.squashspark.view.calendarview.CalendarView;
import com.zalriro.squashspark.view.calendarview.holders.MonthHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarAdapterTest {
    private final Calendar now = Calendar.getInstance();
    private final int year = now.get(Calendar.YEAR);
    private final int month = now.get(Calendar.MONTH) + 1;
    private final int today = now.get(Calendar.DAY_OF_MONTH);
    /**
     * The event day is never today: on the 1st it is the 2nd. This keeps the today circle and the
     * event circle on different cells.
     */
    private final int marked = today == 1 ? 2 : 1;
    private final List<String> clicks = new ArrayList<>();
    private final List<String> years = new ArrayList<>();

    private CalendarView calendar() {
        Parcel parcel = Parcel.obtain();
        // The second entry cannot be read as a date, and the checks below expect it to leave no
        // mark on any day.
        parcel.writeStringList(Arrays.asList(String.format("%d-%02d-%02d", year, month, marked), "garbage"));
        parcel.setDataPosition(0);
        CalendarView view = new CalendarView(RuntimeEnvironment.getApplication());
        view.setList(DateBean.CREATOR.createFromParcel(parcel));
        view.setOnDayClickListener(new CalendarView.DayClickListener() {
            @Override
            public void onDayClick(int day, int year, int month, boolean hasEvent) {
                clicks.add(day + " " + year + " " + month + " " + hasEvent);
            }
        });
        view.setOnYearChangeListener(new CalendarView.YearChangeListener() {
            @Override
            public void onYearChanged(String year) {
                years.add(year);
            }
        });
        // setupAdapter comes after setList and the listeners, so the adapter starts with the event
        // list and the callbacks in place.
        view.setupAdapter();
        return view;
    }

    @Test
    public void currentMonthMarksTodayAndTheListedDay() {
        CalendarView view = calendar();
        CalendarAdapter adapter = view.adapter;
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rl_calendar);
        MonthHolder holder = adapter.onCreateViewHolder(list, 0);
        // The calendar opens on its current month at adapter position 3.
        adapter.onBindViewHolder(holder, 3);

        int days = 0;
        for (MonthHolder.DayViews[] row : holder.weekDayViews) {
            for (MonthHolder.DayViews cell : row) {
                // Blank cells before the 1st carry tag 0, show an empty label and never get a
                // circle.
                int day = (int) cell.dayView.getTag();
                days = Math.max(days, day);
                assertEquals(day == today ? View.VISIBLE : View.INVISIBLE, cell.todayCircle.getVisibility());
                assertEquals(day == marked ? View.VISIBLE : View.INVISIBLE, cell.circle.getVisibility());
                assertEquals(day > 0 ? String.valueOf(day) : "", cell.dayText.getText().toString());
                if (day == marked) {
                    cell.dayView.performClick();
                }
            }
        }
        // The highest tag seen must equal the month's length, for example 30, so no day is missing
        // at the end.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), days);
        // Only the event day is clicked, so exactly one callback is expected, with its year, its
        // 1-based month and hasEvent set to true.
        assertEquals(Arrays.asList(marked + " " + year + " " + month + " true"), clicks);
    }

    @Test
    public void monthsGrowAtBothEndsInOrder() {
        CalendarAdapter adapter = calendar().adapter;
        // The list starts with 12 months, and each append or prepend adds 12 more, giving 36.
        assertEquals(12, adapter.getItemCount());
        assertEquals(month, adapter.getMonth(3).month);
        adapter.appendMonths();
        adapter.prependMonths();
        assertEquals(36, adapter.getItemCount());
        for (int i = 1; i < 36; i++) {
            // Months are counted as year * 12 + month, so a year boundary still steps by one:
            // Y*12+12 is followed by (Y+1)*12+1.
            int previous = adapter.getMonth(i - 1).year * 12 + adapter.getMonth(i - 1).month;
            assertEquals(previous + 1, adapter.getMonth(i).year * 12 + adapter.getMonth(i).month);
        }
    }

    @Test
    public void yearListenerFiresOnlyWhenTheYearChanges() {
        CalendarView view = calendar();
        // The view needs a real size before scrollBy has any effect.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rl_calendar);
        list.scrollBy(0, 5);
        list.scrollBy(0, 5);
        assertTrue(years.size() >= 1);
        // No year string may appear twice, so a second scroll inside the same year must not repeat
        // the callback.
        assertEquals(years.size(), new HashSet<>(years).size());
    }

    @Test
    public void styleablesKeepTheIndicesTheViewsRead() {
        // These indices are fixed because the views read the attributes by position; a renamed or
        // reordered attribute fails here.
        assertEquals(Arrays.asList(0, 1, 2, 3, 5, 11, 12, 13, 14, 15), Arrays.asList(
                R.styleable.CalendarView_dayHeight, R.styleable.CalendarView_dayWidth,
                R.styleable.CalendarView_eventCircleColor, R.styleable.CalendarView_monthSpacing,
                R.styleable.CalendarView_monthLabelHeight, R.styleable.CalendarView_textSize,
                R.styleable.CalendarView_todayCircleColor, R.styleable.CalendarView_todayCircleSize,
                R.styleable.CalendarView_backgroundColor, R.styleable.CalendarView_labelHeight));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), Arrays.asList(R.styleable.CircleProgressBar_max,
                R.styleable.CircleProgressBar_min, R.styleable.CircleProgressBar_progress,
                R.styleable.CircleProgressBar_progressBarThickness, R.styleable.CircleProgressBar_progressbarColor));
    }
}
