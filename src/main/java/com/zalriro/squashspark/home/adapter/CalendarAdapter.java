/*
 * Keeps a list of MonthModel rows built from a running month index (year * 12 + month - 1) and
 * binds each into a MonthHolder with a fixed grid of week rows. Event dates from the DateBean and
 * today are both reduced to yyyymmdd integers, so marking a day is a set lookup. CalendarView asks
 * for more months through appendMonths and prependMonths. It receives clicks through a listener
 * this adapter wraps round each holder's own; the wrapper replaces the event flag with a lookup in
 * the marked days.
 */
package com.zalriro.squashspark.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.bean.DateBean;
import com.zalriro.squashspark.utils.DateUtils;
import com.zalriro.squashspark.view.calendarview.CalendarView;
import com.zalriro.squashspark.view.calendarview.a.MonthModel;
import com.zalriro.squashspark.view.calendarview.holders.MonthHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Months for CalendarView, one row each. It starts with twelve months, the current one at
 * position 3, and grows by twelve at either end on request. Days listed in the DateBean get the
 * event circle, today gets the today circle, and each day cell is tagged with its day number (0
 * for the blank cells) for MonthHolder's click handler.
 */
public class CalendarAdapter extends RecyclerView.Adapter<MonthHolder> {
    private static final int MONTHS_PER_LOAD = 12;
    /**
     * With the current month at position 3, the first list covers three months back and eight
     * ahead.
     */
    private static final int MONTHS_BEFORE_TODAY = 3;
    /**
     * Six rows of seven days fit any month, so every holder gets six; rows a month does not use
     * are hidden when it is bound.
     */
    private static final int MAX_WEEK_ROWS = 6;

    private Context context;
    private CalendarView.CalendarStyle style;
    private List<MonthModel> months = new ArrayList<>();
    /**
     * Event days as yyyymmdd integers; being a set, repeated dates in the DateBean mark a day only
     * once.
     */
    private Set<Integer> markedDays = new HashSet<>();
    private int today;
    private CalendarView.DayClickListener dayClickListener;

    public CalendarAdapter(Context context, CalendarView.CalendarStyle style, DateBean dateBean) {
        this.context = context;
        this.style = style;
        // A null bean or date list leaves no day marked, and dates dayKey cannot read (key 0) are
        // skipped.
        if (dateBean != null && dateBean.Dates != null) {
            for (String date : dateBean.Dates) {
                int key = dayKey(date);
                if (key > 0) {
                    markedDays.add(key);
                }
            }
        }
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        // Calendar.MONTH is 0-based, hence the + 1 above. For example, month 3 and day 5 add 300 +
        // 5 = 305 to year * 10000, the same form dayKey produces.
        today = year * 10000 + month * 100 + now.get(Calendar.DAY_OF_MONTH);
        // For example, month 3 of year Y gives Y * 12 + 2, and minus 3 gives Y * 12 - 1, which
        // monthAt turns into month 12 of year Y - 1.
        int index = year * 12 + month - 1 - MONTHS_BEFORE_TODAY;
        for (int i = 0; i < MONTHS_PER_LOAD; i++) {
            months.add(monthAt(index + i));
        }
    }

    /**
     * "2018-03-05", "2018-3-5" or "2018/03/05 10:00" give 20180305; text without three numbers
     * gives 0.
     */
    private static int dayKey(String date) {
        if (date == null) {
            return 0;
        }
        // The first three runs of digits are taken in order as year, month and day, so any
        // separator works and a trailing time is ignored.
        Matcher matcher = Pattern.compile("\\d+").matcher(date);
        int[] parts = new int[3];
        for (int i = 0; i < 3; i++) {
            // Text with fewer than three numbers gives 0, which the constructor treats as no date.
            if (!matcher.find()) {
                return 0;
            }
            parts[i] = Integer.parseInt(matcher.group());
        }
        return parts[0] * 10000 + parts[1] * 100 + parts[2];
    }

    /**
     * index counts months from year 0: year * 12 + (month - 1).
     */
    private static MonthModel monthAt(int index) {
        // index % 12 + 1 gives the 1-based month and index / 12 the year. For example, Y * 12 + 11
        // gives month 12 of year Y.
        return new MonthModel(index % 12 + 1, index / 12);
    }

    /**
     * This is the inverse of monthAt; the append and prepend methods use it to continue from the
     * list's current ends.
     */
    private static int indexOf(MonthModel model) {
        return model.year * 12 + model.month - 1;
    }

    public MonthModel getMonth(int position) {
        return months.get(position);
    }

    public void appendMonths() {
        // Continuing from the last month's index crosses year ends without a gap: after month 12
        // of year Y comes month 1 of year Y + 1.
        int last = indexOf(months.get(months.size() - 1));
        int start = months.size();
        for (int i = 1; i <= MONTHS_PER_LOAD; i++) {
            months.add(monthAt(last + i));
        }
        // Notifying only the inserted range lets RecyclerView keep the existing rows as they are.
        notifyItemRangeInserted(start, MONTHS_PER_LOAD);
    }

    public void prependMonths() {
        int first = indexOf(months.get(0));
        for (int i = 1; i <= MONTHS_PER_LOAD; i++) {
            // Each month goes in at position 0, one further back each step. After the loop the
            // list runs in order, from first - 12 at position 0 up to first - 1 at position 11.
            months.add(0, monthAt(first - i));
        }
        // Every month already in the list moves twelve positions further down.
        notifyItemRangeInserted(0, MONTHS_PER_LOAD);
    }

    public void setOnDayClickListener(CalendarView.DayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.month_view, parent, false);
        // dayClickListener is read at click time, so a listener set after the holders exist still
        // receives clicks; with none set, clicks are ignored. The hasEvent the holder passes is
        // replaced by a lookup of the clicked day in markedDays.
        MonthHolder holder = new MonthHolder(itemView, MAX_WEEK_ROWS, style, new CalendarView.DayClickListener() {
            @Override
            public void onDayClick(int day, int year, int month, boolean hasEvent) {
                if (dayClickListener != null) {
                    dayClickListener.onDayClick(day, year, month,
                            markedDays.contains(year * 10000 + month * 100 + day));
                }
            }
        });
        // The week rows are built once per holder; binding then only shows, hides and fills them.
        holder.addWeekRows(0, 0, 0);
        return holder;
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        MonthModel model = months.get(position);
        holder.year = model.year;
        holder.month = model.month;
        // year Y and month 3 become "Y-03", which DateUtils turns into the displayed label using
        // "-" as the separator.
        holder.label.setText(DateUtils.formatMonthLabel(
                String.format(Locale.US, "%d-%02d", model.year, model.month), "-"));
        for (int row = 0; row < holder.weekDayViews.size(); row++) {
            // Rows at or beyond model.weeks.length are hidden together with their dividers,
            // because a recycled holder may still show rows from a longer month.
            boolean used = row < model.weeks.length;
            // Each row in weeks_container is followed by its divider line.
            holder.weeksContainer.getChildAt(row * 2).setVisibility(used ? View.VISIBLE : View.GONE);
            holder.weeksContainer.getChildAt(row * 2 + 1).setVisibility(used ? View.VISIBLE : View.GONE);
            MonthHolder.DayViews[] cells = holder.weekDayViews.get(row);
            for (int col = 0; col < cells.length; col++) {
                // Hidden rows are still bound with day 0, so no stale text, circle or tag from a
                // recycled month stays in them.
                int day = used ? model.weeks[row].days[col].day : 0;
                bindDay(cells[col], model, day);
            }
        }
    }

    private void bindDay(MonthHolder.DayViews cell, MonthModel model, int day) {
        // Uses the same yyyymmdd form as markedDays and today. For blank cells the day > 0 checks
        // keep the key from matching anything.
        int key = model.year * 10000 + model.month * 100 + day;
        boolean isToday = day > 0 && key == today;
        cell.dayView.setTag(day);
        cell.dayText.setText(day > 0 ? String.valueOf(day) : "");
        cell.dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
        // White text sits on the today circle; every other cell, blanks included, gets dark grey.
        cell.dayText.setTextColor(isToday ? Color.WHITE : Color.parseColor("#333333"));
        ((GradientDrawable) cell.circle.getBackground()).setColor(style.eventCircleColor);
        // INVISIBLE rather than GONE keeps every cell the same size whether or not a circle shows.
        cell.circle.setVisibility(day > 0 && markedDays.contains(key) ? View.VISIBLE : View.INVISIBLE);
        cell.todayCircle.setVisibility(isToday ? View.VISIBLE : View.INVISIBLE);
    }
}
