/*
 * Draws each TrainHistoryBean row with swings, title and a reformatted training date, plus a month
 * header and a dash line controlled by the isFirst and isLast flags set before items arrive. A row
 * flagged first shows a header with the English month name and the year taken from TrainTime. A
 * row flagged last hides its dash line.
 */
package com.zalriro.squashspark.home.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.bean.TrainHistoryBean;
import com.zalriro.squashspark.utils.DateUtils;
import com.zalriro.uikit.recycleView.BaseQuickAdapter;
import com.zalriro.uikit.recycleView.BaseViewHolder;

import java.util.List;

public class TrainHistoryAadapter extends BaseQuickAdapter<TrainHistoryBean, BaseViewHolder> {

    public TrainHistoryAadapter(@LayoutRes int layoutResId, @Nullable List<TrainHistoryBean> data) {
        super(layoutResId, data);
    }

    /**
     * Month name carried between binds; if a first row's month part is outside "01" to "12", the
     * previous name is reused.
     */
    private String currentMonthName = "";

    @Override
    protected void convert(BaseViewHolder helper, TrainHistoryBean item) {

        // Same parsing as the activity: text before the first space, split on '-', gives year at
        // index 0 and month at index 1.
        String[] trainTiem = item.TrainTime.split(" ")[0].split("-");
        LinearLayout title = (LinearLayout) helper.getView(R.id.train_history_month_head_bg);
        TextView month = (TextView) helper.getView(R.id.train_history_month);
        View item_body = helper.getView(R.id.train_history_dash_line);

        if (item.getIsFirst()) {
            if (trainTiem[1].equals("01")) {
                currentMonthName = "JANUARY";
            } else if (trainTiem[1].equals("02")) {
                currentMonthName = "FEBRUARY";
            } else if (trainTiem[1].equals("03")) {
                currentMonthName = "MARCH";
            } else if (trainTiem[1].equals("04")) {
                currentMonthName = "APRIL";
            } else if (trainTiem[1].equals("05")) {
                currentMonthName = "MAY";
            } else if (trainTiem[1].equals("06")) {
                currentMonthName = "JUNE";
            } else if (trainTiem[1].equals("07")) {
                currentMonthName = "JULY";
            } else if (trainTiem[1].equals("08")) {
                currentMonthName = "AUGUST";
            } else if (trainTiem[1].equals("09")) {
                currentMonthName = "SEPTEMBER";
            } else if (trainTiem[1].equals("10")) {
                currentMonthName = "OCTOBER";
            } else if (trainTiem[1].equals("11")) {
                currentMonthName = "NOVEMBER";
            } else if (trainTiem[1].equals("12")) {
                currentMonthName = "DECEMBER";
            }

            title.setVisibility(View.VISIBLE);
            // Example: parts with "04" as month produce "APRIL," followed by the year part.
            month.setText(currentMonthName + "," + trainTiem[0]);
        } else {
            // Both visibilities are set explicitly because holders are recycled between first and
            // other rows.
            title.setVisibility(View.GONE);
        }

        if (item.getIsLast()) {
            item_body.setVisibility(View.GONE);
        } else {
            item_body.setVisibility(View.VISIBLE);

        }
        helper.setText(R.id.train_history_swings, item.Swings);
        helper.setText(R.id.train_history_category, item.Title);
        // The whole TrainTime is passed with "yyyy-MM-dd" as the input pattern and "MM/dd/yyyy" as
        // the output pattern.
        helper.setText(R.id.train_history_date, DateUtils.reformatDate(item.TrainTime, "yyyy-MM-dd", "MM/dd/yyyy"));
    }
}
