/*
 * Fetches the detail of one play session by its "playID" argument and fills a result screen. The
 * screen holds a donut chart of stroke-type shares, forehand and backhand percentages with a
 * proportional bar, per-stroke counts, sweet-spot rate, total swings, duration and calories.
 * initView styles the chart. initData builds the request URL from the stored user and asks for the
 * detail. The success callback then calls showPieChart and sets every text field.
 * captureScrollView renders the bound scrollView layout to a bitmap for callers.
 */
package com.zalriro.squashspark.profile.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.PlayDetail;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.ISportsApi;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.utils.DateUtils;
import com.zalriro.squashspark.utils.ExifUtils;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public class GameInfoFragment extends BaseFragment {
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.progress_bg)
    FrameLayout progressBg;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.tv_forehand_percent)
    TextView tvForehandPercent;
    @BindView(R.id.tv_backhand_percent)
    TextView tvBackhandPercent;
    @BindView(R.id.tv_fh_drop)
    TextView tvFhDrop;
    @BindView(R.id.tv_fh_lob)
    TextView tvFhLob;
    @BindView(R.id.tv_fh_drive)
    TextView tvFhDrive;
    @BindView(R.id.tv_bh_drop)
    TextView tvBhDrop;
    @BindView(R.id.tv_bh_lob)
    TextView tvBhLob;
    @BindView(R.id.tv_bh_drive)
    TextView tvBhDrive;
    @BindView(R.id.tv_sweet_spot)
    TextView tvSweetSpot;
    @BindView(R.id.tv_total_swings)
    TextView tvTotalSwings;
    @BindView(R.id.tv_train_time)
    TextView tvTrainTime;
    @BindView(R.id.tv_calories)
    TextView tvCalories;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.scrollView)
    ConstraintLayout scrollView;

    private ISportsApi sportsApi;

    /**
     * The id is stored under "playID", the key initData reads back.
     */
    public static GameInfoFragment newInstance(String playId) {
        GameInfoFragment fragment = new GameInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playID", playId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns the six stroke counts into one-decimal percentages of total swings and draws them as
     * slices. An extra slice covers swings outside those six types. Zero slices are skipped, and
     * colors are appended in step with entries, so each slice keeps its own color.
     */
    private void showPieChart(PlayDetail detailData) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Percent to one decimal, with fractional getters: 7 drops out of 30 swings gives
        // 7/30*1000 ≈ 233.3, which rounds to 233 and divides to 23.3.
        float fh_dropP = Math.round(detailData.getFH_DROP() / detailData.getSwings() * 1000) / 10.0f;
        float bh_dropP = Math.round(detailData.getBH_DROP() / detailData.getSwings() * 1000) / 10.0f;
        float fh_lobP = Math.round(detailData.getFH_LOB() / detailData.getSwings() * 1000) / 10.0f;
        float bh_lobP = Math.round(detailData.getBH_LOB() / detailData.getSwings() * 1000) / 10.0f;
        float fh_drive = Math.round(detailData.getFH_DRIVE() / detailData.getSwings() * 1000) / 10.0f;
        float bh_drive = Math.round(detailData.getBH_DRIVE() / detailData.getSwings() * 1000) / 10.0f;
        // The remaining share is 100 minus the six rounded shares, so rounding leftovers also land
        // here.
        float ohterP = 100 - fh_dropP - bh_dropP - fh_lobP - bh_lobP - fh_drive - bh_drive;
        float otherValue = detailData.getSwings() - detailData.getFH_DROP() - detailData.getBH_DROP() - detailData.getFH_LOB() - detailData.getBH_LOB()
                - detailData.getFH_DRIVE() - detailData.getBH_DRIVE();
        ArrayList<Integer> lineColor = new ArrayList<Integer>();
        // Every branch adds to both lists together, so entries and colors always match in length
        // and order even when slices are skipped.
        if (fh_dropP != 0) {
            entries.add(new PieEntry(fh_dropP));
            lineColor.add(Color.parseColor("#badfa0"));
        }
        if (bh_dropP != 0) {
            entries.add(new PieEntry(bh_dropP));
            lineColor.add(Color.parseColor("#8cd15a"));
        }
        if (fh_lobP != 0) {
            entries.add(new PieEntry(fh_lobP));
            lineColor.add(Color.parseColor("#edcdad"));
        }
        if (bh_lobP != 0) {
            entries.add(new PieEntry(bh_lobP));
            lineColor.add(Color.parseColor("#ff9933"));
        }
        if (fh_drive != 0) {
            entries.add(new PieEntry(fh_drive));
            lineColor.add(Color.parseColor("#f6e2a6"));
        }
        if (bh_drive != 0) {
            entries.add(new PieEntry(bh_drive));
            lineColor.add(Color.parseColor("#ffcc33"));
        }
        // Whether to draw this slice depends on the raw leftover count, not on ohterP. Six shares
        // summing to 99.9 with no other swings therefore add no 0.1 slice.
        if (otherValue != 0) {
            entries.add(new PieEntry(ohterP));
            lineColor.add(Color.parseColor("#209e9b"));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        // 饼状图区块之间的空隙
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);//被点击拉出区块
        dataSet.setColors(lineColor);
        PieData data = new PieData(dataSet);
        // PercentFormatter shows each value with a percent sign, matching the percentages computed
        // above rather than raw counts.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.parseColor("#333333"));
        pieChart.setData(data);
        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_info;
    }

    @Override
    protected void initView() {
        // Styling only: no description, no legend, and a transparent hole at 60 percent of the
        // radius, which gives a ring; the data arrives later from the network callback.
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setHoleRadius(60);
        pieChart.getLegend().setEnabled(false);
        pieChart.animateXY(1400, 1400);
    }

    @Override
    protected void initData() {
        String playID = getArguments().getString("playID");
        sportsApi = new SportsApiImpl();
        User user = UserDao.getInstance(getContext()).getUser();
        // The URL is built from this endpoint path plus the stored user's token and ID, so a user
        // must already be stored when this fragment loads.
        String url = Md5Hasher.buildSignedUrl("SportCon/getPlayDetail", user.getToken(), user.getID());
        sportsApi.getPlayDetail(url, playID, new IApiCallbackListener<ApiResponse<PlayDetail>>() {
            @Override
            public void onSuccess(ApiResponse<PlayDetail> apiValue) {
                // The response's errDesc field carries the PlayDetail payload.
                PlayDetail detailData = apiValue.errDesc;
                showPieChart(detailData);
                // The date is converted from yyyy-MM-dd to MM/dd/yyyy, and substring(0, 5) keeps
                // hours and minutes, so 09:15:30 shows as 09:15; each time needs at least five
                // characters.
                tvTime.setText(DateUtils.reformatDate(detailData.getDate(), "yyyy-MM-dd", "MM/dd/yyyy")
                        + " " + detailData.getStartTime().substring(0, 5) + " - " + detailData.getEndTime().substring(0, 5));
                // Fractions become whole percents in parentheses: 0.625 times 100 rounds to 63 and
                // shows as (63%).
                tvForehandPercent.setText("(" + Math.round(detailData.getForeHandPercent() * 100) + "%)");
                tvBackhandPercent.setText("(" + Math.round(detailData.getBackHandPercent() * 100) + "%)");
                // The bar width is the background's measured width scaled by the rounded forehand
                // percent in integer math: 400 px and 63 give 400*63/100 = 252.
                int measuredWidth = progressBg.getMeasuredWidth();
                ((FrameLayout.LayoutParams) ivProgress.getLayoutParams()).
                        width = (measuredWidth * Math.round(detailData.getForeHandPercent() * 100) / 100);
                // Counts are cast to int before display, so 12.0 shows as 12.
                tvFhDrop.setText((int) detailData.getFH_DROP() + "");
                tvFhLob.setText((int) detailData.getFH_LOB() + "");
                tvFhDrive.setText((int) detailData.getFH_DRIVE() + "");
                tvBhDrop.setText((int) detailData.getBH_DROP() + "");
                tvBhLob.setText((int) detailData.getBH_LOB() + "");
                tvBhDrive.setText((int) detailData.getBH_DRIVE() + "");
                // The sweet-spot rate is truncated, not rounded, so 0.879 shows as 87%; the span
                // from the percent sign to the end is drawn at half size.
                String sweetSpot = (int) (detailData.getSweetHitPercent() * 100) + "%";
                SpannableString ss = new SpannableString(sweetSpot);
                ss.setSpan(new RelativeSizeSpan(0.5f), sweetSpot.indexOf("%"), sweetSpot.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSweetSpot.setText(ss);
                tvTotalSwings.setText((int) detailData.getSwings() + "");
                tvTrainTime.setText(detailData.getSportDuration());
                // Calories get the same half-size span starting at the first 'c', so in 250cal
                // only cal shrinks.
                String calories = detailData.getCaroline() + "cal";
                SpannableString ss1 = new SpannableString(calories);
                ss1.setSpan(new RelativeSizeSpan(0.5f), calories.indexOf("c"), calories.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCalories.setText(ss1);
            }

            @Override
            public void onFailure(String code, String message) {
                // Checked because the reply can arrive after the fragment has lost its context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Returns a bitmap of the bound scrollView layout, produced by ExifUtils.getBitmapFromView.
     */
    public Bitmap captureScrollView() {
        return ExifUtils.getBitmapFromView(scrollView);
    }
}
