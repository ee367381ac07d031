/*
 * Shows a calendar for choosing a training date. The calendar is filled from the DateBean passed
 * in the "Date" extra, and the title shows month/year as the calendar reports changes. Tapping a
 * day returns "year-month-day" under "Date" with RESULT_OK and closes the screen.
 */
package com.zalriro.squashspark.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.bean.DateBean;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.view.TitleBar;
import com.zalriro.squashspark.view.calendarview.CalendarView;

import java.util.Calendar;
import java.util.TimeZone;

public class TrainDateActivity extends BaseActivity implements CalendarView.MonthChangeListener, CalendarView.YearChangeListener {
    private SportsApiImpl sportsApi;
    private User user;
    private DateBean dateBean;
    /**
     * Both start empty, so until both listeners have fired the title shows only one side, such as
     * "3/".
     */
    private String year = "";
    private String month = "";
    //=======================BIND=====================//
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.titleBar)
    TitleBar mTitlebar;
    private Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));


    private void setupCalendar() {
        user = UserDao.getInstance(this).getUser();
        sportsApi = new SportsApiImpl();
        // getParcelableExtra returns null when the caller passed no "Date" extra.
        dateBean = (DateBean) getIntent().getParcelableExtra("Date");
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnDayClickListener(new CalendarView.DayClickListener() {
            @Override
            public void onDayClick(int day, int year, int month, boolean isMarked) {
                Intent intent = new Intent();
                // Numbers are joined without zero padding, so month 3 and day 7 end in "-3-7".
                intent.putExtra("Date", year + "-" + month + "-" + day);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        calendarView.setList(dateBean);
        calendarView.setupAdapter();
    }
    //========================OVERRIDE===============================//

    @Override
    public void onYearChanged(String year) {
        this.year = year;
        mTitlebar.setTitle(month + "/" + this.year);
    }

    @Override
    public void onMonthChanged(String month) {
        this.month = month;
        mTitlebar.setTitle(this.month + "/" + year);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title starts empty and is filled by onYearChanged and onMonthChanged.
        initTitleBar("", R.drawable.ic_back, 0);
        setupCalendar();
    }
}
