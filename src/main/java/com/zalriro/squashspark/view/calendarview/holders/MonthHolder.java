/*
 * Builds the view tree for one month in the calendar list. The constructor applies month spacing
 * and label height from the shared CalendarStyle. addWeekRows then appends weekRows rows of seven
 * inflated day views, each followed by a line view, and addDays records each row's views as a
 * DayViews array in weekDayViews. Day clicks read the clicked view's tag as the day and forward
 * it, with the holder's month and year fields, to the DayClickListener given at construction.
 */
package com.zalriro.squashspark.view.calendarview.holders;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.calendarview.CalendarView;

import java.util.ArrayList;

public class MonthHolder extends RecyclerView.ViewHolder {

    /**
     * month and year are read when a day is clicked, so they must hold the shown month before
     * clicks arrive.
     */
    public int month;
    public int year;
    public int weekRows;

    public TextView label;
    public CalendarView.CalendarStyle style;
    public Context context;
    public LinearLayout weeksContainer;
    /**
     * Overwritten for every day view built, so after addDays it points at the last cell's circle;
     * the per-cell circles live in DayViews.
     */
    public View circle;
    /**
     * Holds one seven-element array per week row, in the order the rows are added.
     */
    public ArrayList<DayViews[]> weekDayViews;
    private CalendarView.DayClickListener dayClickListener;

    public MonthHolder(View itemView, int weekRows, CalendarView.CalendarStyle style,
                       CalendarView.DayClickListener dayClickListener) {
        super(itemView);

        // Set spacing for month view
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The cast needs the item view inflated against the RecyclerView so that it carries
        // RecyclerView.LayoutParams; the bottom margin puts monthSpacing between consecutive
        // months.
        layoutParams.setMargins(0, 0, 0, style.monthSpacing);

        this.weekRows = weekRows;
        this.style = style;

        context = itemView.getContext();
        label = (TextView) itemView.findViewById(R.id.label_month);
        label.getLayoutParams().height = style.monthLabelHeight;

        weeksContainer = (LinearLayout) itemView.findViewById(R.id.weeks_container);
        weekDayViews = new ArrayList<>();
        this.dayClickListener = dayClickListener;
    }

    /**
     * Each call appends rows without clearing, so a second call doubles both the rows and
     * weekDayViews; with 5 rows, the container ends with 10 children, alternating row and divider.
     */
    public void addWeekRows(int month, int year, int dayCount) {
        for (int i = 0; i < weekRows; i++) {

            LinearLayout row = new LinearLayout(context);//每行的线性布局
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, style.dayHeight
            );
            row.setLayoutParams(rowParams);
            row.setOrientation(LinearLayout.HORIZONTAL);//设置线性布局横向还是竖向的，根据当前需求是横向排列
            row.setGravity(Gravity.CENTER);//设置居中

            addDays(row);
            weeksContainer.addView(row);//加入到总的容器布局中

            //添加分页线
            View lineView = LayoutInflater.from(context).inflate(R.layout.line, row, false);
            weeksContainer.addView(lineView);
        }
    }

    void addDays(LinearLayout container) {

        DayViews[] dayViews = new DayViews[7];//日期数据线性布局
        LayoutInflater inflater = LayoutInflater.from(context);

        for (int i = 0; i < 7; i++) {//每行布局中添加日期item
            View dayView = inflater.inflate(R.layout.day_view, container, false);

            // The tag starts as the column index 0 to 6, and the click handler treats it as the
            // day. With this initial tag, column 0 never reports and columns 1 to 6 report days 1
            // to 6.
            dayView.setTag(i);
            // Uses the same dayWidth as the weekday header labels in CalendarView, keeping the
            // columns aligned.
            dayView.getLayoutParams().width = style.dayWidth;//设置每个日期宽度

            circle = dayView.findViewById(R.id.circle);
            View todayCircleView = dayView.findViewById(R.id.today_circle);
            ((GradientDrawable) todayCircleView.getBackground()).setColor(style.todayCircleColor);

            todayCircleView.getLayoutParams().width = style.todayCircleSize;
            todayCircleView.getLayoutParams().height = style.todayCircleSize;

            TextView dayText = (TextView) dayView.findViewById(R.id.tv_day);//日期数字
            // The day text box takes the circle's size, so the number sits within the circle's
            // bounds.
            dayText.getLayoutParams().width = style.todayCircleSize;
            dayText.getLayoutParams().height = style.todayCircleSize;

            dayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int day = (int) v.getTag();
                    if (day > 0) {
                        // hasEvent is always passed as false from here.
                        dayClickListener.onDayClick(day, year, month, false);
                    }
                }
            });

            container.addView(dayView);
            dayViews[i] = new DayViews(dayView, dayText, circle, todayCircleView);
        }
        weekDayViews.add(dayViews);
    }

    /**
     * Keeps each cell's views together. INVISIBLE hides both circles while keeping their layout
     * space, so showing one later does not shift the cell.
     */
    public class DayViews {

        public View dayView;
        public TextView dayText;
        public View circle;
        public View todayCircle;

        public DayViews(View dayView, TextView dayText, View circle, View todayCircle) {
            this.dayView = dayView;
            this.dayText = dayText;
            this.circle = circle;
            this.todayCircle = todayCircle;

            this.circle.setVisibility(View.INVISIBLE);
            this.todayCircle.setVisibility(View.INVISIBLE);
        }

    }

}
