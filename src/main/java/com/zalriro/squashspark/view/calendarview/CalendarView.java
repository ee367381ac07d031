/*
 * Hosts a vertically scrolling list of months. The constructors read styling attributes into a
 * CalendarStyle, inflate the weekday header and RecyclerView, and attach a scroll listener.
 * Callers set data with setList and then call setupAdapter, which hands the DateBean and style to
 * a CalendarAdapter; the scroll listener reads that adapter, so it must exist before the list
 * scrolls. On each scroll, the first visible month is compared with cached year and month strings
 * to fire change listeners, and a loading flag lets the adapter append or prepend months once per
 * growth in item count.
 */
package com.zalriro.squashspark.view.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.bean.DateBean;
import com.zalriro.squashspark.home.adapter.CalendarAdapter;

public class CalendarView extends FrameLayout {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    private Context context;

    /**
     * Null until setupAdapter runs; the scroll listener reads it without a null check, so
     * setupAdapter must run before the list can scroll.
     */
    public CalendarAdapter adapter;
    private CalendarStyle style;

    /**
     * firstVisible, visibleCount and totalCount are refreshed at the start of every onScrolled
     * call and are read only within it.
     */
    int firstVisible;
    /**
     * The item count seen when the loading gate last reopened; the gate reopens only when the
     * adapter reports more items than this.
     */
    private int lastCount = 0;
    /**
     * Starts true, so no append or prepend happens until a scroll sees a positive item count.
     */
    private boolean loading = true;
    /**
     * How close, in items, the visible window may come to either end before more months are
     * requested.
     */
    private int prefetchDistance = 1;
    int visibleCount;
    private DateBean dateBean;
    int totalCount;
    private YearChangeListener yearChangeListener;
    private MonthChangeListener monthChangeListener;
    /**
     * The last month and year reported to the listeners, as strings of the adapter's numbers; a
     * listener fires only when these change.
     */
    private String month;
    private String year;

    public interface DayClickListener {
        void onDayClick(int day, int year, int month, boolean hasEvent);
    }

    private DayClickListener dayClickListener;

    public interface MonthChangeListener {
        void onMonthChanged(String month);
    }

    public interface YearChangeListener {
        void onYearChanged(String year);
    }

    // sizes and color formatting configuration holder.

    public class CalendarStyle {
        /**
         * All sizes here are pixels filled in by readAttributes; the same object goes to the
         * adapter and, through MonthHolder, sets row, cell and label dimensions.
         */
        public int labelHeight;
        public int dayHeight;
        public int dayWidth;
        public int backgroundColor;
        public int todayCircleSize;
        public float textSize;
        public int todayCircleColor;
        public int eventCircleColor;
        public int monthSpacing;
        public int monthLabelHeight;
    }

    /**
     * Every constructor funnels into init, passing null attributes when none are given so all
     * defaults apply.
     */
    public CalendarView(Context context) {
        super(context);
        init(null, 0);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        context = getContext();

        // Load attr configuration, or use the default
        style = new CalendarStyle();
        // Attributes are read before inflating because the header label sizes below come from
        // style.
        readAttributes(attrs, defStyle);

        // Init view and labels
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View calendarView = inflater.inflate(R.layout.calendar_view, null, false);
        addView(calendarView);
        LinearLayout labelDays = (LinearLayout) findViewById(R.id.label_days);
        // Each header label gets the same dayWidth that MonthHolder gives every day cell, so the
        // weekday labels line up over the day columns.
        labelDays.getLayoutParams().height = style.labelHeight;

        for (int i = 0; i < labelDays.getChildCount(); i++) {
            labelDays.getChildAt(i).getLayoutParams().width = style.dayWidth;
        }

        recyclerView = (RecyclerView) findViewById(R.id.rl_calendar);

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // Requests position 3 as the starting scroll position.
        layoutManager.scrollToPosition(3);

        // These are the initial cached values. The adapter's month number becomes a string without
        // a leading zero, so "01" never matches; the first scroll with a month listener set always
        // reports a month. Year 2018 is reported only if the first visible month lies in another
        // year.
        year = "2018";
        month = "01";
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleCount = recyclerView.getChildCount();
                totalCount = adapter.getItemCount();
                firstVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                // The cache is updated only when a listener is set, so a listener added later
                // still compares against the last reported value.
                if (yearChangeListener != null && !year.equals(adapter.getMonth(firstVisible).year + "")) {
                    year = adapter.getMonth(firstVisible).year + "";
                    yearChangeListener.onYearChanged(adapter.getMonth(firstVisible).year + "");
                }

                if (monthChangeListener != null && !month.equals(adapter.getMonth(firstVisible).month + "")) {
                    month = adapter.getMonth(firstVisible).month + "";
                    monthChangeListener.onMonthChanged(adapter.getMonth(firstVisible).month + "");
                }

                // Reopens the gate once the adapter has grown since the last request; for example,
                // with lastCount 0 and 12 items, loading becomes false and lastCount becomes 12.
                if (loading && (totalCount > lastCount)) {
                    loading = false;
                    lastCount = totalCount;
                }

                // Appends when the items left after the visible ones reach the prefetch distance:
                // with 12 items, 2 visible and firstVisible 9, 12 - 2 = 10 <= 10 triggers it.
                if (!loading && ((totalCount - visibleCount) <= (firstVisible + prefetchDistance))) {
                    adapter.appendMonths();
                    loading = true;
                }

                // Prepends when the first visible position is 2 or less. Because an append sets
                // loading first, at most one of the two requests runs per callback, and neither
                // runs again until the item count grows past lastCount.
                if (!loading && (firstVisible <= (prefetchDistance + 1))) {
                    adapter.prependMonths();
                    loading = true;
                }
            }
        });

        invalidate();
    }

    /**
     * Each dimension falls back to a dp value converted with the display density and truncated to
     * int pixels; for example, a 24dp default at density 2.0 gives 48.
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.CalendarView, defStyle, 0);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        style.labelHeight = (int) a.getDimension(15,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, metrics));

        TypedValue tv = new TypedValue();
        a.getValue(14, tv);
        if (tv.equals(TypedValue.TYPE_REFERENCE)) {
            style.backgroundColor = ContextCompat.getColor(context, a.getResourceId(
                    14, R.color.default_backgroundColor));
        } else {
            style.backgroundColor = a.getColor(
                    14,
                    ContextCompat.getColor(context, R.color.default_backgroundColor)
            );
        }

        // A background resource is applied only when the view's current background is not a
        // ColorDrawable, such as when none was set in the layout; style.backgroundColor is not
        // applied to the view here.
        if( !( getBackground() instanceof ColorDrawable ) ) {
            setBackgroundResource(R.color.default_backgroundColor);
        }

        style.dayHeight = (int) a.getDimension(0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, metrics));
        style.dayWidth = (int) a.getDimension(1,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, metrics));
        style.todayCircleSize = (int) a.getDimension(13,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, metrics));
        a.getValue(12, tv);
        if (tv.equals(TypedValue.TYPE_REFERENCE)) {
            style.todayCircleColor = ContextCompat.getColor(context, a.getResourceId(
                    12, R.color.default_todayCircleColor));
        } else {
            style.todayCircleColor = a.getColor(
                    12,
                    ContextCompat.getColor(context, R.color.default_todayCircleColor)
            );
        }
        a.getValue(2, tv);
        if (tv.equals(TypedValue.TYPE_REFERENCE)) {
            style.eventCircleColor = ContextCompat.getColor(context, a.getResourceId(
                    2, R.color.default_eventCircleColor));
        } else {
            style.eventCircleColor = a.getColor(
                    2,
                    ContextCompat.getColor(context, R.color.default_eventCircleColor)
            );
        }
        style.monthSpacing = (int) a.getDimension(3,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, metrics));
        style.textSize = a.getDimension(11,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, metrics));
        style.monthLabelHeight = (int) a.getDimension(5,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, metrics));
        // Recycled only after the last read, since the TypedArray must not be used afterwards.
        a.recycle();
    }

    /**
     * Reads dateBean at this moment, so setList must be called first; a later setList changes
     * nothing in the existing adapter.
     */
    public void setupAdapter() {
        adapter = new CalendarAdapter(context, style, dateBean);
        recyclerView.setAdapter(adapter);
        // The relay looks up dayClickListener at click time, so setOnDayClickListener works before
        // or after setupAdapter, and clicks are dropped while it is null.
        adapter.setOnDayClickListener(new DayClickListener() {
            @Override
            public void onDayClick(int day, int year, int month, boolean hasEvent) {
                if (dayClickListener != null) {
                    dayClickListener.onDayClick(day, year, month, hasEvent);
                }
            }
        });
    }

    /**
     * Only stores the data; it takes effect through the next setupAdapter call.
     */
    public void setList(DateBean list) {
        this.dateBean = list;
    }

    public void setOnDayClickListener(DayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    public void setOnMonthChangeListener(MonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
    }

    public void setOnYearChangeListener(YearChangeListener yearChangeListener) {
        this.yearChangeListener = yearChangeListener;
    }
}
