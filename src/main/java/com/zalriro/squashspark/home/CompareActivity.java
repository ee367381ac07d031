/*
 * Scores a racket swing streamed from a BLE sensor against a template swing and shows both on one
 * screen. Each sample's quaternion q1..q4, read from template JSON strings or from sensor payload
 * bytes, becomes a vx, vy, vz triple scaled by 196, and both series share one index-based line
 * chart. A type-7, state-1 event rebuilds the swing series and plots its vz curve over the
 * template's. Once a template is loaded, the same event computes four 0–100 scores (DTW before and
 * after the peak index, the vz gap at the template's peak, and a swing-speed gap) and maps each to
 * a 0–3 star rating. The template starts as the built-in JSON parsed in onCreate and can be
 * replaced through CoachModelActivity, while onRightClick saves the scroll view as a shareable
 * image once the storage permission is held.
 */
package com.zalriro.squashspark.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.event.BleEventRegistry;
import com.zalriro.blelibrary.utils.BleByteUtils;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.bean.ModelSysBean;
import com.zalriro.squashspark.utils.FileUtils;
import com.zalriro.squashspark.utils.SharedPrefs;
import com.zalriro.squashspark.utils.EmailValidator;
import com.zalriro.squashspark.view.BounceScrollView;
import com.zalriro.squashspark.view.CircleProgressBar;
import com.zalriro.squashspark.view.FontTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so the storage request made in
 * methodRequiresPermission reports back to onPermissionsGranted or onPermissionsDenied. Sensor
 * data reaches the class through onEventMainThread, whose registration is tied to onResume and
 * onPause.
 */
public class CompareActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.rl_replace)
    RelativeLayout rlReplace;
    @BindView(R.id.rating_pilot_stage)
    RatingBar ratingPilotStage;
    @BindView(R.id.rating_shot_speed)
    RatingBar ratingShotSpeed;
    @BindView(R.id.rating_force_phase)
    RatingBar ratingForcePhase;
    @BindView(R.id.rating_shoot_stage)
    RatingBar ratingShootStage;
    /**
     * Swing-time, power and shot-speed pairs: each value goes to a ProgressBar and to a
     * FontTextView number. The template side is written when a template loads and again on every
     * scored swing; the swing side only on a scored swing.
     */
    @BindView(R.id.swing_time_one_tv)
    FontTextView swingTimeOneTv;
    @BindView(R.id.swing_time_one_percent)
    ProgressBar swingTimeOnePercent;
    @BindView(R.id.swing_time_two_tv)
    FontTextView swingTimeTwoTv;
    @BindView(R.id.swing_time_two_percent)
    ProgressBar swingTimeTwoPercent;
    @BindView(R.id.power_one_tv)
    FontTextView powerOneTv;
    @BindView(R.id.power_one_percent)
    ProgressBar powerOnePercent;
    @BindView(R.id.power_two_tv)
    FontTextView powerTwoTv;
    @BindView(R.id.power_two_percent)
    ProgressBar powerTwoPercent;
    @BindView(R.id.shot_speed_one_tv)
    FontTextView shotSpeedOneTv;
    @BindView(R.id.shot_speed_one_percent)
    ProgressBar shotSpeedOnePercent;
    @BindView(R.id.shot_speed_two_tv)
    FontTextView shotSpeedTwoTv;
    @BindView(R.id.shot_speed_two_percent)
    ProgressBar shotSpeedTwoPercent;
    /**
     * tvProgress and customProgressBar both show dtwScore1 (the pre-peak DTW score) truncated to
     * an int.
     */
    @BindView(R.id.tv_progress)
    FontTextView tvProgress;
    @BindView(R.id.custom_progressBar)
    CircleProgressBar customProgressBar;
    @BindView(R.id.level_bg)
    LinearLayout levelBg;
    /**
     * Configured once by initChart; its data is replaced wholesale on every refreshChart call.
     */
    @BindView(R.id.mlinechart)
    LineChart mlinechart;
    /**
     * The whole scroll view is what shareChartImage captures as the shared image.
     */
    @BindView(R.id.bounce_scrollview)
    BounceScrollView bounceScrollview;

    /**
     * The only permission checked before shareChartImage saves the bitmap through FileUtils.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code for the CoachModelActivity picker; 14 * 14 + 37 evaluates to 233.
     * onActivityResult tests the result code, not the request code, against this value, so a new
     * template is applied only when the picker finishes with 233 as its result code.
     */
    public static int replaceRequestCode = 14 * 14 + 37;

    /**
     * Series every score is measured against. Its vx, vy, vz lists are rebuilt from
     * threeDDetailItems whenever a template is loaded, in onCreate and in onActivityResult.
     */
    private ModelSysBean templateModel;
    /**
     * Selects scoring or buildTemplateFromFrames in onEventMainThread. It starts false, is set
     * true in onCreate and onActivityResult, and is never set back to false in this class.
     */
    private boolean templateLoaded = false;

    /**
     * Chart points shared with refreshChart, x being the sample index. templateEntries is
     * rewritten by setTemplateData and buildTemplateFromFrames, swingEntries by onEventMainThread;
     * refreshChart reads both lists every time it runs.
     */
    ArrayList<Entry> templateEntries = new ArrayList<>();
    ArrayList<Entry> swingEntries = new ArrayList<>();

    /**
     * Calculate speed-based score.
     */
    private float calculateSpeedScore(ModelSysBean model, ModelSysBean swingData) {
        // Both series are sampled at the template's peak index, not at the swing's own maxSpeedID,
        // so the score compares vz values at the same sample position in each.
        float templateVz = model.getVz().get(model.maxSpeedID);

        int swingIndex = model.maxSpeedID;
        // A swing with fewer samples than the template's peak index contributes 0, so the gap
        // becomes the template's peak vz measured against zero.
        float swingVz = swingIndex < swingData.getVz().size() ? swingData.getVz().get(swingIndex) : 0.0f;

        // The gap is scaled so 80 units costs all 100 points. With the built-in template the vz at
        // index 48 is about 35.5; a swing vz of 15.5 there gives a gap of 20 and (1 - 20/80) * 100
        // = 75.
        float score = (1.0f - (Math.abs(swingVz - templateVz)) / 80f) * 100;
        // A gap of 80 or more gives zero or less, which is clamped to 0. The hand-type penalty
        // applies only to positive scores: 75 becomes 37.5 when the two handType values differ.
        if (score <= 0.0f) {
            score = 0.0f;
        } else if (model.handType != swingData.handType) {
            score = score / 2.0f;
        }
        return score;
    }

    /**
     * Calculate DTW distance-based score.
     */
    private float calculateDtwScore(ModelSysBean model, ModelSysBean swingData, int type) {
        // A peak index outside its own samples (e.g. after dropped packets) scores 0.
        if (swingData.maxSpeedID >= swingData.getVz().size() || model.maxSpeedID >= model.getVz().size()) {
            // Bailing out here avoids building the grids at all; for example a header maxSpeedID
            // of 200 against 77 payload samples scores 0 before any distance is computed.
            return 0.0f;
        }
        // x and y walk swing and template samples; s and t are the first index of each window and
        // n and m one past the last.
        int x, y, s, t;
        int n, m;
        // Only zero versus non-zero matters for type: 0 scores the samples up to and including
        // each peak, any other value the samples from each peak to the end.
        if (type == 0) {
            s = 0;
            t = 0;
            // Both windows include the peak sample itself: a peak at 48 gives 49 samples, indices
            // 0..48.
            n = swingData.maxSpeedID + 1;
            m = model.maxSpeedID + 1;
        } else {
            // Both windows start at the peak index and run to the last sample, so the peak sample
            // belongs to both modes. The built-in template's window is indices 48..76, 29 samples.
            s = swingData.maxSpeedID;
            t = model.maxSpeedID;
            n = swingData.getVx().size();
            m = model.getVx().size();
        }

        // In mode 0 the grid spans the samples up to each series' peak index (0..maxSpeedID), so
        // it holds at least one cell, which dtw[s][t] needs. In the other mode it spans both whole
        // series, and only the window from each peak index to the end is filled with distances.
        float[][] dtw = new float[n][m];
        // d holds the Euclidean distance between swing sample x and template sample y in vx, vy,
        // vz space. dtw holds the cheapest accumulated cost of reaching cell (x, y) from the
        // anchor.
        float[][] d = new float[n][m];
        // Only cells inside both windows are written. Cells before s or t stay at 0 and are never
        // read, because every lookup below stays at row s or later and column t or later.
        for (x = s; x < n; x++) {
            float Sx = swingData.getVx().get(x);
            float Sy = swingData.getVy().get(x);
            float Sz = swingData.getVz().get(x);
            for (y = t; y < m; y++) {
                float Ux = model.getVx().get(y);
                float Uy = model.getVy().get(y);
                float Uz = model.getVz().get(y);
                // Example: a swing sample (10, 20, 30) against a template sample (13, 24, 30)
                // gives sqrt(9 + 16 + 0) = 5.
                d[x][y] = (float) Math.sqrt(((Sx - Ux) * (Sx - Ux)) + ((Sy - Uy) * (Sy - Uy)) + ((Sz - Uz) * (Sz - Uz)));
                // Float.MAX_VALUE marks a cell as unreached. Adding a distance of this size to it
                // rounds back to Float.MAX_VALUE, so the mark survives the recurrence instead of
                // turning into a usable total.
                dtw[x][y] = Float.MAX_VALUE;
            }
        }
        // The alignment is anchored on the first sample of both windows.
        dtw[s][t] = d[s][t];
        // Each step moves the swing forward exactly one sample and the template zero, one or two.
        // Row s therefore holds only the anchor as a real cost, and the end cell is reachable only
        // when m - 1 - t <= 2 * (n - 1 - s).
        for (x = s + 1; x < n; x++) {
            for (y = t; y < m; y++) {
                float d1 = dtw[x - 1][y];
                // The y > t and y > t + 1 guards keep the lookback inside the window, treating
                // those diagonal moves as unreachable.
                float d2 = y > t ? dtw[x - 1][y - 1] : Float.MAX_VALUE;
                float d3 = y > t + 1 ? dtw[x - 1][y - 2] : Float.MAX_VALUE;
                dtw[x][y] = Math.min(Math.min(d1, d2), d3) + d[x][y];
            }
        }
        // With the built-in template, mode 0 spans template samples 0..48, so the end cell is
        // reached only when the swing's maxSpeedID is at least 24. Mode 1 spans 48..76, so the
        // swing needs at least 15 samples from its peak onward. Otherwise this cell keeps
        // Float.MAX_VALUE.
        float dtwDis = dtw[n - 1][m - 1];
        float score = 0.0f;
        // Unreached cells hold Float.MAX_VALUE, fail this test and leave score at 0; any total
        // from 10000 upward also ends at 0, so 10000 is the effective cut-off.
        if (dtwDis < 10000000) {
            if (dtwDis == 0) {
                score = 100.0f;
            } else if (dtwDis >= 10000) {
                score = 0.0f;
            } else {
                // The score falls linearly with the distance. A total of 1500 gives (1 - 0.15) *
                // 100 = 85, which setRatingByScore turns into 2 stars.
                score = (1.0f - (dtwDis / 10000.0f)) * 100.0f;
            }
        }
        return score;
    }

    /**
     * Convert a score to a rating level.
     */
    private void setRatingByScore(float score, RatingBar ratingBar) {
        // Bands: below 60 gives 0 stars, 60 up to 80 gives 1, 80 up to 90 gives 2, and 90 or more
        // gives 3. For example 79.9 gives 1 and 80.0 gives 2. A NaN score fails every comparison
        // and leaves the bar's rating unchanged.
        if (score < 60.0f) {
            ratingBar.setRating(0.0f);
        } else if (60.0f <= score && score < 80.0f) {
            ratingBar.setRating(1.0f);
        } else if (80.0f <= score && score < 90.0f) {
            ratingBar.setRating(2.0f);
        } else if (90.0f <= score) {
            ratingBar.setRating(3.0f);
        }
    }

    /**
     * Show comparison result.
     */
    private void showCompareResult(ModelSysBean swingData) {
        // The pre-peak DTW score also drives the circular progress and its number. Both DTW calls
        // need maxSpeedID set on each series before this method runs, since it splits the windows.
        float dtwScore1 = calculateDtwScore(templateModel, swingData, 0);
        // Comes from calculateSpeedScore rather than DTW: the vz gap at the template's peak index,
        // rated on the shot-speed bar.
        float dtwScore2 = calculateSpeedScore(templateModel, swingData);
        // Swing-speed gap scaled so 100 units costs every point. Template 193 against swing 163
        // gives (1 - 30/100) * 100 = 70, one star. A gap above 100 makes the value negative, and
        // the next line clamps it to 0.
        float dtwScore3 = (1 - Math.abs(swingData.swingSpeed - templateModel.swingSpeed) / 100.0f) * 100;
        dtwScore3 = dtwScore3 < 0.0f ? 0.0f : dtwScore3;
        // Type 1 selects the post-peak window in calculateDtwScore.
        float dtwScore4 = calculateDtwScore(templateModel, swingData, 1);

        // The int casts truncate, so a score of 85.9 shows as 85.
        customProgressBar.setProgressWithAnimation((int) dtwScore1);
        tvProgress.setNumber((int) dtwScore1);

        setRatingByScore(dtwScore1, ratingPilotStage);
        setRatingByScore(dtwScore2, ratingShotSpeed);
        setRatingByScore(dtwScore3, ratingForcePhase);
        setRatingByScore(dtwScore4, ratingShootStage);

        // The template widgets are rewritten with the same values they got when the template was
        // loaded.
        shotSpeedTwoPercent.setProgress(templateModel.swingSpeed);
        shotSpeedTwoTv.setNumber(templateModel.swingSpeed);

        // The template's float swingPower is truncated for display; the built-in 39.9 shows as 39.
        powerTwoPercent.setProgress((int) templateModel.swingPower);
        powerTwoTv.setNumber((int) templateModel.swingPower);

        swingTimeTwoPercent.setProgress(templateModel.swingTime);
        swingTimeTwoTv.setNumber(templateModel.swingTime);

        // Swing power is read from strength, which onEventMainThread fills with the header's power
        // value, while the template side shows swingPower.
        shotSpeedOnePercent.setProgress(swingData.swingSpeed);
        shotSpeedOneTv.setNumber(swingData.swingSpeed);

        powerOnePercent.setProgress((int) swingData.strength);
        powerOneTv.setNumber((int) swingData.strength);

        swingTimeOnePercent.setProgress(swingData.swingTime);
        swingTimeOneTv.setNumber(swingData.swingTime);

        Log.e("动作对比", "匹配完成");
    }

    private void setChartData(LineData lineData) {
        // Replacing the data and animating the x axis over 500 ms redraws both curves from the
        // start on every refresh.
        mlinechart.setData(lineData);
        mlinechart.animateX(500);
    }

    private void setTemplateData(List<Float> chartArray) {
        // Entries use the list index as x, matching the swing series, so both curves line up
        // sample by sample. Clearing first makes a new template replace the old curve rather than
        // extend it.
        templateEntries.clear();
        final List<Entry> newList = new ArrayList<>();
        for (int i = 0; i < chartArray.size(); i++) {
            newList.add(new Entry(i, chartArray.get(i)));
        }
        templateEntries.addAll(newList);

        refreshChart();
    }

    private void buildTemplateFromFrames(List<byte[]> swingFrames) {
        // Builds a template curve directly from raw sensor frames. onEventMainThread calls it only
        // while templateLoaded is false; it changes the chart but leaves templateModel untouched.
        templateEntries.clear();

        // maxSpeed tracks the largest absolute value of the integer BleByteUtils.toInt builds from
        // bytes 7 and 8. maxSpeedIDentity keeps that value with its sign and starts at 1.
        int maxSpeed = 0;
        int maxSpeedIDentity = 1;

        final List<Entry> newList = new ArrayList<>();
        final List<Entry> revertnewList = new ArrayList<>();
        // One chart point per frame, with the frame's index as x.
        for (int i = 0; i < swingFrames.size(); i++) {
            byte[] item = swingFrames.get(i);
            // Java bytes are signed, so each component lies in -1.28..1.27; a byte of 50 gives
            // 0.5.
            float q1 = item[3] / 100.0f;
            float q2 = item[4] / 100.0f;
            float q3 = item[5] / 100.0f;
            float q4 = item[6] / 100.0f;
            float q = (float) Math.sqrt(q1 * q1 + q2 * q2 + q3 * q3 + q4 * q4);

            // The vx expression of the other conversions, applied to the components divided by
            // their norm q, times 196. With bytes 50, 50, 50, 50 the norm is 1.0 and the value is
            // (0.25 - 0.25) * 196 = 0.
            float yR = (q2 / q * (q4 / q) - q1 / q * (q3 / q)) * 196;
            // Using <= lets a later frame with an equal magnitude take over, so ties go to the
            // last such frame.
            if (maxSpeed <= Math.abs(BleByteUtils.toInt(item[7], item[8]))) {
                maxSpeed = Math.abs(BleByteUtils.toInt(item[7], item[8]));
                maxSpeedIDentity = BleByteUtils.toInt(item[7], item[8]);
            }
            // Both the plain and the mirrored point are kept, because the sign that decides
            // between them is known only after the loop.
            newList.add(new Entry(i, yR));
            revertnewList.add(new Entry(i, -yR));
        }
        // If the strongest reading is negative, or every reading is 0 (which leaves
        // maxSpeedIDentity at 0), the mirrored curve is plotted instead. An empty frame list adds
        // nothing either way.
        if (maxSpeedIDentity > 0) {
            templateEntries.addAll(newList);
        } else {
            templateEntries.addAll(revertnewList);
        }

        refreshChart();
    }

    private void initChart() {
        // The x axis shows sample-index labels along the bottom, with no axis line and no vertical
        // grid lines.
        XAxis xl = mlinechart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);
        xl.setDrawLabels(true);
        xl.setGridColor(Color.parseColor("#314355"));
        xl.setTextColor(getResources().getColor(R.color.text_gery_50));

        YAxis leftAxis = mlinechart.getAxisLeft();
        // Fixed range of -100..100 with exactly five evenly spaced labels: -100, -50, 0, 50, 100.
        // For a unit quaternion q1² + q4² lies in 0..1, so vz = (q4² + q1² - 0.5) * 196 stays
        // within -98..98 and fits the range.
        leftAxis.setLabelCount(5, true);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(-100f);

        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);

        // Horizontal grid lines are dashed, 10 on and 5 off, in the same colour as the x grid.
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{10, 5, 10, 5}, 0f));
        leftAxis.setGridColor(Color.parseColor("#314355"));
        leftAxis.setTextColor(getResources().getColor(R.color.text_gery_50));

        // The empty text means nothing is printed on the chart while it has no data.
        mlinechart.setNoDataText("");
        // The description is the caption shown on the chart; it is enabled again below after the
        // right axis is switched off.
        Description desc = new Description();
        desc.setText("Time/ms");
        desc.setTextColor(getResources().getColor(R.color.text_gery_50));

        mlinechart.setDescription(desc);

        // Only the left axis is shown, so both curves are read against the same -100..100 scale.
        YAxis rightAxis = mlinechart.getAxisRight();
        rightAxis.setEnabled(false);

        mlinechart.getDescription().setEnabled(true);
        // Touch and drag are off, so the chart is display-only and stays at its full range.
        mlinechart.setTouchEnabled(false);
        mlinechart.setDragEnabled(false);

        // With the legend hidden, the two curves are told apart only by colour: the template in
        // #fa9900 and the swing in #0ECD7D.
        Legend l = mlinechart.getLegend();
        l.setEnabled(false);
    }

    private void refreshChart() {
        // Both data sets are rebuilt from templateEntries and swingEntries on every call, so
        // callers only update those lists and then call this method.
        final ArrayList<ILineDataSet> lineSets = new ArrayList();

        LineDataSet swingset = new LineDataSet(swingEntries, "My");
        // Cubic Bezier smoothing at intensity 0.2, line width 3, and no value labels or circles on
        // the swing curve.
        swingset.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        swingset.setCubicIntensity(0.2f);
        swingset.setLineWidth(3f);
        swingset.setDrawValues(false);
        swingset.setDrawCircles(false);
        swingset.setColor(Color.parseColor("#0ECD7D"));
        swingset.setHighLightColor(Color.WHITE);
        swingset.setFillAlpha(100);
        swingset.setDrawHorizontalHighlightIndicator(false);
        // Fill baseline of -10 on the y axis, used if area filling is drawn for this set.
        swingset.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return -10;
            }
        });

        // The template set uses the same smoothing, width and highlight settings as the swing set,
        // differing only in colour and label.
        LineDataSet Uset = new LineDataSet(templateEntries, "Template");
        Uset.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        Uset.setCubicIntensity(0.2f);
        Uset.setDrawCircles(false);
        Uset.setLineWidth(3f);
        Uset.setDrawValues(false);
        Uset.setColor(Color.parseColor("#fa9900"));
        Uset.setHighLightColor(Color.WHITE);
        Uset.setFillAlpha(100);
        Uset.setDrawHorizontalHighlightIndicator(false);
        Uset.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return -10;
            }
        });
        // The template set is always added, even when empty. The swing set is added only once a
        // swing has been received, so until then the chart shows the template alone.
        lineSets.add(Uset);
        if (swingEntries.size() > 0) {
            lineSets.add(swingset);
        }
        // LineData holds the template set first and, when present, the swing set second.
        LineData data = new LineData(lineSets);
        setChartData(data);
    }

    /**
     * Built-in template parsed in onCreate. Only q1..q4 of each of its 77 threeDDetailItems
     * (iwitch 0..76) feed the vx, vy, vz series. maxSpeedID 48 splits the DTW windows, while
     * swingSpeed 193, swingPower, swingTime 770 and handType 0 feed the other scores and the
     * template widgets. Quaternion values are strings and are parsed with Float.parseFloat.
     */
    String templateJson = "{\n" +
            "        \"timeStamp\": 1530313109,\n" +
            "        \"serveDirectionType\": 0,\n" +
            "        \"startID\": 43,\n" +
            "        \"swingPower\": 39.900001525878906,\n" +
            "        \"handDirection\": 0,\n" +
            "        \"swingTime\": 770,\n" +
            "        \"actionType\":6,\n" +
            "        \"threeDType\": 2,\n" +
            "        \"isHitBall\": true,\n" +
            "        \"endID\": 49,\n" +
            "        \"groupCount\": 77,\n" +
            "        \"maxSpeedID\": 48,\n" +
            "        \"threeDDetailItems\": [\n" +
            "            {\n" +
            "                \"gz\": \"12\",\n" +
            "                \"iwitch\": 0,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-63\",\n" +
            "                \"q3\": \"0.970489\",\n" +
            "                \"q1\": \"0.181967\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"0\",\n" +
            "                \"q4\": \"-0.070765\",\n" +
            "                \"q2\": \"0.141530\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"22\",\n" +
            "                \"iwitch\": 1,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-65\",\n" +
            "                \"q3\": \"0.970489\",\n" +
            "                \"q1\": \"0.181967\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"3\",\n" +
            "                \"q4\": \"-0.070765\",\n" +
            "                \"q2\": \"0.141530\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"25\",\n" +
            "                \"iwitch\": 2,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-67\",\n" +
            "                \"q3\": \"0.969301\",\n" +
            "                \"q1\": \"0.191841\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"5\",\n" +
            "                \"q4\": \"-0.060581\",\n" +
            "                \"q2\": \"0.141356\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"15\",\n" +
            "                \"iwitch\": 3,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-69\",\n" +
            "                \"q3\": \"0.969845\",\n" +
            "                \"q1\": \"0.191949\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"4\",\n" +
            "                \"q4\": \"-0.050513\",\n" +
            "                \"q2\": \"0.141436\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"6\",\n" +
            "                \"iwitch\": 4,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-72\",\n" +
            "                \"q3\": \"0.970291\",\n" +
            "                \"q1\": \"0.192037\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"2\",\n" +
            "                \"q4\": \"-0.040429\",\n" +
            "                \"q2\": \"0.141501\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"7\",\n" +
            "                \"iwitch\": 5,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-74\",\n" +
            "                \"q3\": \"0.970638\",\n" +
            "                \"q1\": \"0.192105\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"0\",\n" +
            "                \"q4\": \"-0.030332\",\n" +
            "                \"q2\": \"0.141551\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"26\",\n" +
            "                \"iwitch\": 6,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-74\",\n" +
            "                \"q3\": \"0.969450\",\n" +
            "                \"q1\": \"0.191870\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-3\",\n" +
            "                \"q4\": \"-0.020197\",\n" +
            "                \"q2\": \"0.151477\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"45\",\n" +
            "                \"iwitch\": 7,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-73\",\n" +
            "                \"q3\": \"0.969598\",\n" +
            "                \"q1\": \"0.191900\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-7\",\n" +
            "                \"q4\": \"-0.010100\",\n" +
            "                \"q2\": \"0.151500\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"52\",\n" +
            "                \"iwitch\": 8,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-70\",\n" +
            "                \"q3\": \"0.969598\",\n" +
            "                \"q1\": \"0.191900\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-12\",\n" +
            "                \"q4\": \"-0.010100\",\n" +
            "                \"q2\": \"0.151500\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"51\",\n" +
            "                \"iwitch\": 9,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-66\",\n" +
            "                \"q3\": \"0.969648\",\n" +
            "                \"q1\": \"0.191909\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-16\",\n" +
            "                \"q4\": \"0.000000\",\n" +
            "                \"q2\": \"0.151507\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"46\",\n" +
            "                \"iwitch\": 10,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-63\",\n" +
            "                \"q3\": \"0.966204\",\n" +
            "                \"q1\": \"0.201292\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-22\",\n" +
            "                \"q4\": \"0.000000\",\n" +
            "                \"q2\": \"0.161034\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"44\",\n" +
            "                \"iwitch\": 11,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-60\",\n" +
            "                \"q3\": \"0.966204\",\n" +
            "                \"q1\": \"0.201292\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-28\",\n" +
            "                \"q4\": \"0.000000\",\n" +
            "                \"q2\": \"0.161034\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"50\",\n" +
            "                \"iwitch\": 12,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-58\",\n" +
            "                \"q3\": \"0.966155\",\n" +
            "                \"q1\": \"0.201282\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-34\",\n" +
            "                \"q4\": \"0.010064\",\n" +
            "                \"q2\": \"0.161026\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"58\",\n" +
            "                \"iwitch\": 13,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-57\",\n" +
            "                \"q3\": \"0.961412\",\n" +
            "                \"q1\": \"0.212523\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-39\",\n" +
            "                \"q4\": \"0.030360\",\n" +
            "                \"q2\": \"0.172042\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"67\",\n" +
            "                \"iwitch\": 14,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-56\",\n" +
            "                \"q3\": \"0.959351\",\n" +
            "                \"q1\": \"0.212067\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-43\",\n" +
            "                \"q4\": \"0.040394\",\n" +
            "                \"q2\": \"0.181772\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"77\",\n" +
            "                \"iwitch\": 15,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-55\",\n" +
            "                \"q3\": \"0.958374\",\n" +
            "                \"q1\": \"0.211851\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-44\",\n" +
            "                \"q4\": \"0.060529\",\n" +
            "                \"q2\": \"0.181587\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"96\",\n" +
            "                \"iwitch\": 16,\n" +
            "                \"ax\": \"1\",\n" +
            "                \"gx\": \"-53\",\n" +
            "                \"q3\": \"0.954327\",\n" +
            "                \"q1\": \"0.213201\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-43\",\n" +
            "                \"q4\": \"0.081219\",\n" +
            "                \"q2\": \"0.192896\",\n" +
            "                \"az\": \"1\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"118\",\n" +
            "                \"iwitch\": 17,\n" +
            "                \"ax\": \"1\",\n" +
            "                \"gx\": \"-50\",\n" +
            "                \"q3\": \"0.949592\",\n" +
            "                \"q1\": \"0.212143\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-40\",\n" +
            "                \"q4\": \"0.090918\",\n" +
            "                \"q2\": \"0.212143\",\n" +
            "                \"az\": \"1\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"131\",\n" +
            "                \"iwitch\": 18,\n" +
            "                \"ax\": \"1\",\n" +
            "                \"gx\": \"-45\",\n" +
            "                \"q3\": \"0.945596\",\n" +
            "                \"q1\": \"0.211250\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-36\",\n" +
            "                \"q4\": \"0.110655\",\n" +
            "                \"q2\": \"0.221310\",\n" +
            "                \"az\": \"1\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"133\",\n" +
            "                \"iwitch\": 19,\n" +
            "                \"ax\": \"1\",\n" +
            "                \"gx\": \"-38\",\n" +
            "                \"q3\": \"0.941220\",\n" +
            "                \"q1\": \"0.212534\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-33\",\n" +
            "                \"q4\": \"0.121448\",\n" +
            "                \"q2\": \"0.232775\",\n" +
            "                \"az\": \"1\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"133\",\n" +
            "                \"iwitch\": 20,\n" +
            "                \"ax\": \"1\",\n" +
            "                \"gx\": \"-30\",\n" +
            "                \"q3\": \"0.935441\",\n" +
            "                \"q1\": \"0.211229\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-32\",\n" +
            "                \"q4\": \"0.130761\",\n" +
            "                \"q2\": \"0.251463\",\n" +
            "                \"az\": \"1\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"133\",\n" +
            "                \"iwitch\": 21,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-19\",\n" +
            "                \"q3\": \"0.932390\",\n" +
            "                \"q1\": \"0.202693\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-31\",\n" +
            "                \"q4\": \"0.141885\",\n" +
            "                \"q2\": \"0.263501\",\n" +
            "                \"az\": \"1\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"127\",\n" +
            "                \"iwitch\": 22,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"-8\",\n" +
            "                \"q3\": \"0.928488\",\n" +
            "                \"q1\": \"0.201845\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-33\",\n" +
            "                \"q4\": \"0.151384\",\n" +
            "                \"q2\": \"0.272491\",\n" +
            "                \"az\": \"1\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"113\",\n" +
            "                \"iwitch\": 23,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"2\",\n" +
            "                \"q3\": \"0.927732\",\n" +
            "                \"q1\": \"0.191597\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-37\",\n" +
            "                \"q4\": \"0.151261\",\n" +
            "                \"q2\": \"0.282353\",\n" +
            "                \"az\": \"1\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"101\",\n" +
            "                \"iwitch\": 24,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"14\",\n" +
            "                \"q3\": \"0.923584\",\n" +
            "                \"q1\": \"0.192836\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-41\",\n" +
            "                \"q4\": \"0.152239\",\n" +
            "                \"q2\": \"0.294329\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"88\",\n" +
            "                \"iwitch\": 25,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"27\",\n" +
            "                \"q3\": \"0.922539\",\n" +
            "                \"q1\": \"0.182480\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"-41\",\n" +
            "                \"q4\": \"0.152067\",\n" +
            "                \"q2\": \"0.304134\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"70\",\n" +
            "                \"iwitch\": 26,\n" +
            "                \"ax\": \"1\",\n" +
            "                \"gx\": \"45\",\n" +
            "                \"q3\": \"0.922682\",\n" +
            "                \"q1\": \"0.172369\",\n" +
            "                \"ay\": \"-1\",\n" +
            "                \"gy\": \"-32\",\n" +
            "                \"q4\": \"0.141951\",\n" +
            "                \"q2\": \"0.314320\",\n" +
            "                \"az\": \"0\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"51\",\n" +
            "                \"iwitch\": 27,\n" +
            "                \"ax\": \"1\",\n" +
            "                \"gx\": \"73\",\n" +
            "                \"q3\": \"0.925476\",\n" +
            "                \"q1\": \"0.150893\",\n" +
            "                \"ay\": \"-2\",\n" +
            "                \"gy\": \"-5\",\n" +
            "                \"q4\": \"0.130774\",\n" +
            "                \"q2\": \"0.321905\",\n" +
            "                \"az\": \"1\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"24\",\n" +
            "                \"iwitch\": 28,\n" +
            "                \"ax\": \"3\",\n" +
            "                \"gx\": \"115\",\n" +
            "                \"q3\": \"0.930385\",\n" +
            "                \"q1\": \"0.131467\",\n" +
            "                \"ay\": \"-3\",\n" +
            "                \"gy\": \"47\",\n" +
            "                \"q4\": \"0.111242\",\n" +
            "                \"q2\": \"0.323612\",\n" +
            "                \"az\": \"2\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"6\",\n" +
            "                \"iwitch\": 29,\n" +
            "                \"ax\": \"4\",\n" +
            "                \"gx\": \"172\",\n" +
            "                \"q3\": \"0.933685\",\n" +
            "                \"q1\": \"0.111636\",\n" +
            "                \"ay\": \"-5\",\n" +
            "                \"gy\": \"127\",\n" +
            "                \"q4\": \"0.101488\",\n" +
            "                \"q2\": \"0.324760\",\n" +
            "                \"az\": \"3\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-5\",\n" +
            "                \"iwitch\": 30,\n" +
            "                \"ax\": \"4\",\n" +
            "                \"gx\": \"241\",\n" +
            "                \"q3\": \"0.939394\",\n" +
            "                \"q1\": \"0.080808\",\n" +
            "                \"ay\": \"-6\",\n" +
            "                \"gy\": \"224\",\n" +
            "                \"q4\": \"0.080808\",\n" +
            "                \"q2\": \"0.323232\",\n" +
            "                \"az\": \"4\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-38\",\n" +
            "                \"iwitch\": 31,\n" +
            "                \"ax\": \"3\",\n" +
            "                \"gx\": \"315\",\n" +
            "                \"q3\": \"0.942428\",\n" +
            "                \"q1\": \"0.040535\",\n" +
            "                \"ay\": \"-6\",\n" +
            "                \"gy\": \"323\",\n" +
            "                \"q4\": \"0.070935\",\n" +
            "                \"q2\": \"0.324276\",\n" +
            "                \"az\": \"4\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-87\",\n" +
            "                \"iwitch\": 32,\n" +
            "                \"ax\": \"2\",\n" +
            "                \"gx\": \"386\",\n" +
            "                \"q3\": \"0.948914\",\n" +
            "                \"q1\": \"0.000000\",\n" +
            "                \"ay\": \"-5\",\n" +
            "                \"gy\": \"413\",\n" +
            "                \"q4\": \"0.040379\",\n" +
            "                \"q2\": \"0.312940\",\n" +
            "                \"az\": \"3\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-109\",\n" +
            "                \"iwitch\": 33,\n" +
            "                \"ax\": \"2\",\n" +
            "                \"gx\": \"449\",\n" +
            "                \"q3\": \"0.951244\",\n" +
            "                \"q1\": \"-0.050598\",\n" +
            "                \"ay\": \"-3\",\n" +
            "                \"gy\": \"486\",\n" +
            "                \"q4\": \"0.020239\",\n" +
            "                \"q2\": \"0.303588\",\n" +
            "                \"az\": \"3\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-65\",\n" +
            "                \"iwitch\": 34,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"502\",\n" +
            "                \"q3\": \"0.949640\",\n" +
            "                \"q1\": \"-0.111128\",\n" +
            "                \"ay\": \"-2\",\n" +
            "                \"gy\": \"540\",\n" +
            "                \"q4\": \"0.000000\",\n" +
            "                \"q2\": \"0.292974\",\n" +
            "                \"az\": \"3\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"34\",\n" +
            "                \"iwitch\": 35,\n" +
            "                \"ax\": \"0\",\n" +
            "                \"gx\": \"557\",\n" +
            "                \"q3\": \"0.940018\",\n" +
            "                \"q1\": \"-0.171831\",\n" +
            "                \"ay\": \"-1\",\n" +
            "                \"gy\": \"568\",\n" +
            "                \"q4\": \"-0.030323\",\n" +
            "                \"q2\": \"0.293124\",\n" +
            "                \"az\": \"5\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"146\",\n" +
            "                \"iwitch\": 36,\n" +
            "                \"ax\": \"-1\",\n" +
            "                \"gx\": \"616\",\n" +
            "                \"q3\": \"0.925430\",\n" +
            "                \"q1\": \"-0.231357\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"565\",\n" +
            "                \"q4\": \"-0.070413\",\n" +
            "                \"q2\": \"0.291712\",\n" +
            "                \"az\": \"9\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"273\",\n" +
            "                \"iwitch\": 37,\n" +
            "                \"ax\": \"-4\",\n" +
            "                \"gx\": \"677\",\n" +
            "                \"q3\": \"0.898761\",\n" +
            "                \"q1\": \"-0.292855\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"526\",\n" +
            "                \"q4\": \"-0.121181\",\n" +
            "                \"q2\": \"0.302953\",\n" +
            "                \"az\": \"13\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"431\",\n" +
            "                \"iwitch\": 38,\n" +
            "                \"ax\": \"-7\",\n" +
            "                \"gx\": \"732\",\n" +
            "                \"q3\": \"0.865864\",\n" +
            "                \"q1\": \"-0.342319\",\n" +
            "                \"ay\": \"1\",\n" +
            "                \"gy\": \"443\",\n" +
            "                \"q4\": \"-0.171159\",\n" +
            "                \"q2\": \"0.322182\",\n" +
            "                \"az\": \"19\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"599\",\n" +
            "                \"iwitch\": 39,\n" +
            "                \"ax\": \"-12\",\n" +
            "                \"gx\": \"776\",\n" +
            "                \"q3\": \"0.821119\",\n" +
            "                \"q1\": \"-0.375079\",\n" +
            "                \"ay\": \"1\",\n" +
            "                \"gy\": \"297\",\n" +
            "                \"q4\": \"-0.243295\",\n" +
            "                \"q2\": \"0.354805\",\n" +
            "                \"az\": \"26\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"727\",\n" +
            "                \"iwitch\": 40,\n" +
            "                \"ax\": \"-20\",\n" +
            "                \"gx\": \"784\",\n" +
            "                \"q3\": \"0.779170\",\n" +
            "                \"q1\": \"-0.384526\",\n" +
            "                \"ay\": \"2\",\n" +
            "                \"gy\": \"66\",\n" +
            "                \"q4\": \"-0.323811\",\n" +
            "                \"q2\": \"0.374406\",\n" +
            "                \"az\": \"31\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"756\",\n" +
            "                \"iwitch\": 41,\n" +
            "                \"ax\": \"-35\",\n" +
            "                \"gx\": \"727\",\n" +
            "                \"q3\": \"0.739451\",\n" +
            "                \"q1\": \"-0.364661\",\n" +
            "                \"ay\": \"2\",\n" +
            "                \"gy\": \"-276\",\n" +
            "                \"q4\": \"-0.405179\",\n" +
            "                \"q2\": \"0.395049\",\n" +
            "                \"az\": \"34\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"836\",\n" +
            "                \"iwitch\": 42,\n" +
            "                \"ax\": \"-49\",\n" +
            "                \"gx\": \"568\",\n" +
            "                \"q3\": \"0.704881\",\n" +
            "                \"q1\": \"-0.312161\",\n" +
            "                \"ay\": \"5\",\n" +
            "                \"gy\": \"-724\",\n" +
            "                \"q4\": \"-0.493416\",\n" +
            "                \"q2\": \"0.402789\",\n" +
            "                \"az\": \"33\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"1058\",\n" +
            "                \"iwitch\": 43,\n" +
            "                \"ax\": \"-68\",\n" +
            "                \"gx\": \"249\",\n" +
            "                \"q3\": \"0.685715\",\n" +
            "                \"q1\": \"-0.191597\",\n" +
            "                \"ay\": \"11\",\n" +
            "                \"gy\": \"-1269\",\n" +
            "                \"q4\": \"-0.574791\",\n" +
            "                \"q2\": \"0.403362\",\n" +
            "                \"az\": \"24\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"1265\",\n" +
            "                \"iwitch\": 44,\n" +
            "                \"ax\": \"-77\",\n" +
            "                \"gx\": \"-273\",\n" +
            "                \"q3\": \"0.673273\",\n" +
            "                \"q1\": \"-0.010049\",\n" +
            "                \"ay\": \"18\",\n" +
            "                \"gy\": \"-1814\",\n" +
            "                \"q4\": \"-0.633078\",\n" +
            "                \"q2\": \"0.381857\",\n" +
            "                \"az\": \"2\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"1383\",\n" +
            "                \"iwitch\": 45,\n" +
            "                \"ax\": \"-76\",\n" +
            "                \"gx\": \"-1020\",\n" +
            "                \"q3\": \"0.667621\",\n" +
            "                \"q1\": \"0.222540\",\n" +
            "                \"ay\": \"35\",\n" +
            "                \"gy\": \"-2236\",\n" +
            "                \"q4\": \"-0.627159\",\n" +
            "                \"q2\": \"0.333810\",\n" +
            "                \"az\": \"-27\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"1482\",\n" +
            "                \"iwitch\": 46,\n" +
            "                \"ax\": \"-76\",\n" +
            "                \"gx\": \"-1911\",\n" +
            "                \"q3\": \"0.657539\",\n" +
            "                \"q1\": \"0.475451\",\n" +
            "                \"ay\": \"43\",\n" +
            "                \"gy\": \"-2432\",\n" +
            "                \"q4\": \"-0.536147\",\n" +
            "                \"q2\": \"0.232668\",\n" +
            "                \"az\": \"-59\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"1657\",\n" +
            "                \"iwitch\": 47,\n" +
            "                \"ax\": \"-76\",\n" +
            "                \"gx\": \"-2802\",\n" +
            "                \"q3\": \"0.615879\",\n" +
            "                \"q1\": \"0.706746\",\n" +
            "                \"ay\": \"36\",\n" +
            "                \"gy\": \"-2297\",\n" +
            "                \"q4\": \"-0.333180\",\n" +
            "                \"q2\": \"0.100964\",\n" +
            "                \"az\": \"-79\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"2071\",\n" +
            "                \"iwitch\": 48,\n" +
            "                \"ax\": \"-76\",\n" +
            "                \"gx\": \"-3554\",\n" +
            "                \"q3\": \"0.563391\",\n" +
            "                \"q1\": \"0.824965\",\n" +
            "                \"ay\": \"14\",\n" +
            "                \"gy\": \"-1607\",\n" +
            "                \"q4\": \"-0.020121\",\n" +
            "                \"q2\": \"-0.040242\",\n" +
            "                \"az\": \"-79\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-478\",\n" +
            "                \"iwitch\": 49,\n" +
            "                \"ax\": \"-29\",\n" +
            "                \"gx\": \"949\",\n" +
            "                \"q3\": \"0.452977\",\n" +
            "                \"q1\": \"0.885821\",\n" +
            "                \"ay\": \"-30\",\n" +
            "                \"gy\": \"-1370\",\n" +
            "                \"q4\": \"-0.100662\",\n" +
            "                \"q2\": \"0.000000\",\n" +
            "                \"az\": \"-31\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"1485\",\n" +
            "                \"iwitch\": 50,\n" +
            "                \"ax\": \"-14\",\n" +
            "                \"gx\": \"-1779\",\n" +
            "                \"q3\": \"0.432538\",\n" +
            "                \"q1\": \"0.895253\",\n" +
            "                \"ay\": \"28\",\n" +
            "                \"gy\": \"-353\",\n" +
            "                \"q4\": \"0.070413\",\n" +
            "                \"q2\": \"-0.080472\",\n" +
            "                \"az\": \"-27\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"1953\",\n" +
            "                \"iwitch\": 51,\n" +
            "                \"ax\": \"-30\",\n" +
            "                \"gx\": \"-2031\",\n" +
            "                \"q3\": \"0.433592\",\n" +
            "                \"q1\": \"0.836933\",\n" +
            "                \"ay\": \"12\",\n" +
            "                \"gy\": \"217\",\n" +
            "                \"q4\": \"0.292423\",\n" +
            "                \"q2\": \"-0.161337\",\n" +
            "                \"az\": \"-18\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"1701\",\n" +
            "                \"iwitch\": 52,\n" +
            "                \"ax\": \"-1\",\n" +
            "                \"gx\": \"-1760\",\n" +
            "                \"q3\": \"0.463513\",\n" +
            "                \"q1\": \"0.715422\",\n" +
            "                \"ay\": \"-3\",\n" +
            "                \"gy\": \"807\",\n" +
            "                \"q4\": \"0.463513\",\n" +
            "                \"q2\": \"-0.241833\",\n" +
            "                \"az\": \"-1\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"1050\",\n" +
            "                \"iwitch\": 53,\n" +
            "                \"ax\": \"-23\",\n" +
            "                \"gx\": \"-1391\",\n" +
            "                \"q3\": \"0.494622\",\n" +
            "                \"q1\": \"0.585470\",\n" +
            "                \"ay\": \"-38\",\n" +
            "                \"gy\": \"1112\",\n" +
            "                \"q4\": \"0.555187\",\n" +
            "                \"q2\": \"-0.323018\",\n" +
            "                \"az\": \"-7\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"176\",\n" +
            "                \"iwitch\": 54,\n" +
            "                \"ax\": \"-11\",\n" +
            "                \"gx\": \"-1090\",\n" +
            "                \"q3\": \"0.494596\",\n" +
            "                \"q1\": \"0.494596\",\n" +
            "                \"ay\": \"-32\",\n" +
            "                \"gy\": \"1119\",\n" +
            "                \"q4\": \"0.575347\",\n" +
            "                \"q2\": \"-0.423940\",\n" +
            "                \"az\": \"-5\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-420\",\n" +
            "                \"iwitch\": 55,\n" +
            "                \"ax\": \"-25\",\n" +
            "                \"gx\": \"-889\",\n" +
            "                \"q3\": \"0.475087\",\n" +
            "                \"q1\": \"0.434654\",\n" +
            "                \"ay\": \"-38\",\n" +
            "                \"gy\": \"939\",\n" +
            "                \"q4\": \"0.555953\",\n" +
            "                \"q2\": \"-0.525628\",\n" +
            "                \"az\": \"1\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-412\",\n" +
            "                \"iwitch\": 56,\n" +
            "                \"ax\": \"-14\",\n" +
            "                \"gx\": \"-784\",\n" +
            "                \"q3\": \"0.444717\",\n" +
            "                \"q1\": \"0.384074\",\n" +
            "                \"ay\": \"-15\",\n" +
            "                \"gy\": \"767\",\n" +
            "                \"q4\": \"0.535682\",\n" +
            "                \"q2\": \"-0.606432\",\n" +
            "                \"az\": \"7\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"76\",\n" +
            "                \"iwitch\": 57,\n" +
            "                \"ax\": \"-17\",\n" +
            "                \"gx\": \"-644\",\n" +
            "                \"q3\": \"0.434321\",\n" +
            "                \"q1\": \"0.323216\",\n" +
            "                \"ay\": \"-11\",\n" +
            "                \"gy\": \"660\",\n" +
            "                \"q4\": \"0.525226\",\n" +
            "                \"q2\": \"-0.656532\",\n" +
            "                \"az\": \"8\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"457\",\n" +
            "                \"iwitch\": 58,\n" +
            "                \"ax\": \"-11\",\n" +
            "                \"gx\": \"-491\",\n" +
            "                \"q3\": \"0.457118\",\n" +
            "                \"q1\": \"0.243796\",\n" +
            "                \"ay\": \"-8\",\n" +
            "                \"gy\": \"631\",\n" +
            "                \"q4\": \"0.518067\",\n" +
            "                \"q2\": \"-0.680598\",\n" +
            "                \"az\": \"9\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"425\",\n" +
            "                \"iwitch\": 59,\n" +
            "                \"ax\": \"-10\",\n" +
            "                \"gx\": \"-329\",\n" +
            "                \"q3\": \"0.482686\",\n" +
            "                \"q1\": \"0.181007\",\n" +
            "                \"ay\": \"-11\",\n" +
            "                \"gy\": \"606\",\n" +
            "                \"q4\": \"0.502798\",\n" +
            "                \"q2\": \"-0.693862\",\n" +
            "                \"az\": \"11\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"237\",\n" +
            "                \"iwitch\": 60,\n" +
            "                \"ax\": \"-4\",\n" +
            "                \"gx\": \"-206\",\n" +
            "                \"q3\": \"0.494470\",\n" +
            "                \"q1\": \"0.131186\",\n" +
            "                \"ay\": \"-11\",\n" +
            "                \"gy\": \"600\",\n" +
            "                \"q4\": \"0.474288\",\n" +
            "                \"q2\": \"-0.716478\",\n" +
            "                \"az\": \"12\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"73\",\n" +
            "                \"iwitch\": 61,\n" +
            "                \"ax\": \"-3\",\n" +
            "                \"gx\": \"-107\",\n" +
            "                \"q3\": \"0.503410\",\n" +
            "                \"q1\": \"0.100682\",\n" +
            "                \"ay\": \"-10\",\n" +
            "                \"gy\": \"600\",\n" +
            "                \"q4\": \"0.443000\",\n" +
            "                \"q2\": \"-0.734978\",\n" +
            "                \"az\": \"12\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-30\",\n" +
            "                \"iwitch\": 62,\n" +
            "                \"ax\": \"-2\",\n" +
            "                \"gx\": \"-36\",\n" +
            "                \"q3\": \"0.505748\",\n" +
            "                \"q1\": \"0.070805\",\n" +
            "                \"ay\": \"-6\",\n" +
            "                \"gy\": \"602\",\n" +
            "                \"q4\": \"0.404598\",\n" +
            "                \"q2\": \"-0.758621\",\n" +
            "                \"az\": \"10\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-78\",\n" +
            "                \"iwitch\": 63,\n" +
            "                \"ax\": \"-4\",\n" +
            "                \"gx\": \"17\",\n" +
            "                \"q3\": \"0.502392\",\n" +
            "                \"q1\": \"0.050239\",\n" +
            "                \"ay\": \"-3\",\n" +
            "                \"gy\": \"593\",\n" +
            "                \"q4\": \"0.361722\",\n" +
            "                \"q2\": \"-0.783732\",\n" +
            "                \"az\": \"8\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-108\",\n" +
            "                \"iwitch\": 64,\n" +
            "                \"ax\": \"-5\",\n" +
            "                \"gx\": \"57\",\n" +
            "                \"q3\": \"0.494118\",\n" +
            "                \"q1\": \"0.030252\",\n" +
            "                \"ay\": \"-2\",\n" +
            "                \"gy\": \"567\",\n" +
            "                \"q4\": \"0.322690\",\n" +
            "                \"q2\": \"-0.806724\",\n" +
            "                \"az\": \"7\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-122\",\n" +
            "                \"iwitch\": 65,\n" +
            "                \"ax\": \"-6\",\n" +
            "                \"gx\": \"87\",\n" +
            "                \"q3\": \"0.492146\",\n" +
            "                \"q1\": \"0.020088\",\n" +
            "                \"ay\": \"-2\",\n" +
            "                \"gy\": \"531\",\n" +
            "                \"q4\": \"0.281226\",\n" +
            "                \"q2\": \"-0.823590\",\n" +
            "                \"az\": \"6\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-132\",\n" +
            "                \"iwitch\": 66,\n" +
            "                \"ax\": \"-6\",\n" +
            "                \"gx\": \"107\",\n" +
            "                \"q3\": \"0.485617\",\n" +
            "                \"q1\": \"0.010117\",\n" +
            "                \"ay\": \"-2\",\n" +
            "                \"gy\": \"487\",\n" +
            "                \"q4\": \"0.242809\",\n" +
            "                \"q2\": \"-0.839713\",\n" +
            "                \"az\": \"6\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-152\",\n" +
            "                \"iwitch\": 67,\n" +
            "                \"ax\": \"-5\",\n" +
            "                \"gx\": \"120\",\n" +
            "                \"q3\": \"0.473950\",\n" +
            "                \"q1\": \"0.000000\",\n" +
            "                \"ay\": \"-1\",\n" +
            "                \"gy\": \"443\",\n" +
            "                \"q4\": \"0.201681\",\n" +
            "                \"q2\": \"-0.857144\",\n" +
            "                \"az\": \"6\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-189\",\n" +
            "                \"iwitch\": 68,\n" +
            "                \"ax\": \"-3\",\n" +
            "                \"gx\": \"123\",\n" +
            "                \"q3\": \"0.464646\",\n" +
            "                \"q1\": \"0.000000\",\n" +
            "                \"ay\": \"0\",\n" +
            "                \"gy\": \"406\",\n" +
            "                \"q4\": \"0.171717\",\n" +
            "                \"q2\": \"-0.868687\",\n" +
            "                \"az\": \"6\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-219\",\n" +
            "                \"iwitch\": 69,\n" +
            "                \"ax\": \"-2\",\n" +
            "                \"gx\": \"117\",\n" +
            "                \"q3\": \"0.443360\",\n" +
            "                \"q1\": \"0.000000\",\n" +
            "                \"ay\": \"1\",\n" +
            "                \"gy\": \"376\",\n" +
            "                \"q4\": \"0.130993\",\n" +
            "                \"q2\": \"-0.886720\",\n" +
            "                \"az\": \"6\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-219\",\n" +
            "                \"iwitch\": 70,\n" +
            "                \"ax\": \"-2\",\n" +
            "                \"gx\": \"105\",\n" +
            "                \"q3\": \"0.432823\",\n" +
            "                \"q1\": \"0.000000\",\n" +
            "                \"ay\": \"2\",\n" +
            "                \"gy\": \"345\",\n" +
            "                \"q4\": \"0.100656\",\n" +
            "                \"q2\": \"-0.895842\",\n" +
            "                \"az\": \"6\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-181\",\n" +
            "                \"iwitch\": 71,\n" +
            "                \"ax\": \"-2\",\n" +
            "                \"gx\": \"90\",\n" +
            "                \"q3\": \"0.413530\",\n" +
            "                \"q1\": \"0.000000\",\n" +
            "                \"ay\": \"3\",\n" +
            "                \"gy\": \"309\",\n" +
            "                \"q4\": \"0.070603\",\n" +
            "                \"q2\": \"-0.907749\",\n" +
            "                \"az\": \"5\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-127\",\n" +
            "                \"iwitch\": 72,\n" +
            "                \"ax\": \"-3\",\n" +
            "                \"gx\": \"76\",\n" +
            "                \"q3\": \"0.405595\",\n" +
            "                \"q1\": \"-0.010140\",\n" +
            "                \"ay\": \"2\",\n" +
            "                \"gy\": \"264\",\n" +
            "                \"q4\": \"0.050699\",\n" +
            "                \"q2\": \"-0.912589\",\n" +
            "                \"az\": \"4\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-76\",\n" +
            "                \"iwitch\": 73,\n" +
            "                \"ax\": \"-4\",\n" +
            "                \"gx\": \"65\",\n" +
            "                \"q3\": \"0.402198\",\n" +
            "                \"q1\": \"-0.010055\",\n" +
            "                \"ay\": \"2\",\n" +
            "                \"gy\": \"216\",\n" +
            "                \"q4\": \"0.030165\",\n" +
            "                \"q2\": \"-0.915000\",\n" +
            "                \"az\": \"4\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-46\",\n" +
            "                \"iwitch\": 74,\n" +
            "                \"ax\": \"-4\",\n" +
            "                \"gx\": \"58\",\n" +
            "                \"q3\": \"0.393819\",\n" +
            "                \"q1\": \"-0.010098\",\n" +
            "                \"ay\": \"1\",\n" +
            "                \"gy\": \"167\",\n" +
            "                \"q4\": \"0.020196\",\n" +
            "                \"q2\": \"-0.918911\",\n" +
            "                \"az\": \"4\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-44\",\n" +
            "                \"iwitch\": 75,\n" +
            "                \"ax\": \"-3\",\n" +
            "                \"gx\": \"55\",\n" +
            "                \"q3\": \"0.393899\",\n" +
            "                \"q1\": \"-0.010100\",\n" +
            "                \"ay\": \"1\",\n" +
            "                \"gy\": \"124\",\n" +
            "                \"q4\": \"0.000000\",\n" +
            "                \"q2\": \"-0.919098\",\n" +
            "                \"az\": \"4\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"gz\": \"-71\",\n" +
            "                \"iwitch\": 76,\n" +
            "                \"ax\": \"-2\",\n" +
            "                \"gx\": \"52\",\n" +
            "                \"q3\": \"0.393899\",\n" +
            "                \"q1\": \"-0.010100\",\n" +
            "                \"ay\": \"1\",\n" +
            "                \"gy\": \"89\",\n" +
            "                \"q4\": \"0.000000\",\n" +
            "                \"q2\": \"-0.919098\",\n" +
            "                \"az\": \"4\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"swingSpeed\": 193,\n" +
            "        \"name\": \"Demo Coach's ForeDrive\",\n" +
            "        \"handType\": 0\n" +
            "    }";

    /**
     * Layout holding every view bound by the fields above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_compare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ic_share is passed as the title bar's second icon; onRightClick below starts the share
        // flow.
        initTitleBar(getString(R.string.compare), R.drawable.ic_back, R.drawable.ic_share);
        //init coach model index
        SharedPrefs.getInstance(SquashApplication.getInstance()).putInt("CoachNum", 0);
        //parse the built-in template json.
        templateModel = (ModelSysBean) EmailValidator.fromJson(templateJson, new ModelSysBean());
        // The parsed bean gets fresh vx, vy, vz lists, filled below from the detail items'
        // quaternion strings. Unlike the live-sensor path, the components are used as parsed,
        // without dividing by their norm.
        templateModel.setVx(new ArrayList<Float>());
        templateModel.setVy(new ArrayList<Float>());
        templateModel.setVz(new ArrayList<Float>());
        // Float.parseFloat throws NumberFormatException on a malformed q string, which would stop
        // onCreate before the chart is set up.
        for (int i = 0; i < templateModel.threeDDetailItems.size(); i++) {
            float q1 = Float.parseFloat(templateModel.threeDDetailItems.get(i).q1);
            float q2 = Float.parseFloat(templateModel.threeDDetailItems.get(i).q2);
            float q3 = Float.parseFloat(templateModel.threeDDetailItems.get(i).q3);
            float q4 = Float.parseFloat(templateModel.threeDDetailItems.get(i).q4);
            // vx, vy, vz use the same formulas as onEventMainThread and onActivityResult, so
            // template and swing land in the same units for the DTW distances. Item 48 (q1
            // 0.824965, q4 -0.020121) gives vz of about (0.000405 + 0.680567 - 0.5) * 196 = 35.47.
            templateModel.getVx().add((q2 * q4 - q1 * q3) * 196.0f);
            templateModel.getVy().add((q1 * q2 + q3 * q4) * 196.0f);
            templateModel.getVz().add((q4 * q4 + (q1 * q1 - 1.0f / 2.0f)) * 196.0f);
        }
        // Set here in onCreate, which runs before onResume registers for sensor events, so every
        // swing is scored rather than turned into a template curve.
        templateLoaded = true;
        // A copy of vz feeds the chart, because the template curve plots vz only.
        ArrayList<Float> chartArray = new ArrayList<>();
        for (Float f : templateModel.getVz()) {
            chartArray.add(f);
        }
        setTemplateData(chartArray);
        // The template widgets show their values before any swing arrives.
        shotSpeedTwoPercent.setProgress(templateModel.swingSpeed);
        shotSpeedTwoTv.setNumber(templateModel.swingSpeed);

        powerTwoPercent.setProgress((int) templateModel.swingPower);
        powerTwoTv.setNumber((int) templateModel.swingPower);

        swingTimeTwoPercent.setProgress(templateModel.swingTime);
        swingTimeTwoTv.setNumber(templateModel.swingTime);
        //send command 39 to the sensor when connected
        if (SquashApplication.getInstance().bleServer.connection != null) {
            // Command 39 is sent only when the BLE server has a connection object; the swing
            // handler later sends 39 with 0x04 after reading a swing.
            SquashApplication.getInstance().bleServer.sendCommand((byte) 39);
        }
        //初始化积分颜色
        customProgressBar.setColor(Color.parseColor("#FC8437"));
        customProgressBar.setRoundCap();
        //初始化chart
        initChart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with BleEventRegistry.unregister in onPause, so each resume registers again after
        // a pause.
        BleEventRegistry.register(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration made in onResume.
        BleEventRegistry.unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BleEvent event) {
        switch (event.type) {
            case 7:
                if (event.state == 1) {
                    Log.e("动作对比", "接收到挥拍数据");
                    // The previous swing's curve is cleared, so the chart shows only the newest
                    // swing.
                    swingEntries.clear();
                    // Header bytes read below: 4 action type, 5–6 speed, 7–8 power, 9 time and 17
                    // the peak index.
                    byte[] swingData = SquashApplication.getInstance().bleServer.currentSession.getHeader();
                    // Formatting a byte with %02X yields its unsigned hex, so parsing it back in
                    // base 16 gives 0..255. A byte of -1 becomes "FF" and then 255; a byte of 0x30
                    // becomes 48.
                    int maxSpeedID = Integer.parseInt((String.format("%02X", swingData[17])), 16);
                    byte actionType = swingData[4];//动作类型
                    // Integer division truncates: a value of 399 from toInt gives 39.
                    int swingPower = BleByteUtils.toInt(swingData[7], swingData[8]) / 10;//挥拍力量
                    // The same unsigned read as maxSpeedID, times 10: a byte of 77 gives 770.
                    int swingTime = Integer.parseInt((String.format("%02X", swingData[9])), 16) * 10;//挥拍时间
                    int swingSpeed = BleByteUtils.toUnsignedInt(swingData[5], swingData[6]);//挥拍速度
                    ModelSysBean swingModel = new ModelSysBean();
                    swingModel.setVx(new ArrayList<Float>());
                    swingModel.setVy(new ArrayList<Float>());
                    swingModel.setVz(new ArrayList<Float>());

                    Log.e("动作对比", "开始处理");
                    // One sample per payload frame, with bytes 3..6 read as signed hundredths.
                    for (int i = 0; i < SquashApplication.getInstance().bleServer.currentSession.getPayloads().size(); i++) {
                        byte[] item = (byte[]) SquashApplication.getInstance().bleServer.currentSession.getPayloads().get(i);
                        float q1 = item[3] / 100.0f;
                        float q2 = item[4] / 100.0f;
                        float q3 = item[5] / 100.0f;
                        float q4 = item[6] / 100.0f;
                        // The components are divided by their norm so the four form a vector of
                        // length 1 before conversion. Bytes 50, 50, 50, 50 give 0.5 each and a
                        // norm of 1.0, then vx 0, vy 98 and vz 0.
                        float q = (float) Math.sqrt(q1 * q1 + q2 * q2 + q3 * q3 + q4 * q4);
                        q1 /= q;
                        q2 /= q;
                        q3 /= q;
                        q4 /= q;
                        float xR = q2 * q4 - q1 * q3;
                        float yR = q1 * q2 + q3 * q4;
                        float zR = q4 * q4 + (q1 * q1 - 1.0f / 2.0f);
                        swingModel.getVx().add(196.0f * xR);
                        swingModel.getVy().add(196.0f * yR);
                        swingModel.getVz().add(196.0f * zR);
                    }
                    Log.e("动作对比", "处理完成");

                    // Sent after every payload is converted and before the chart and scores are
                    // updated.
                    SquashApplication.getInstance().bleServer.sendCommand(new byte[]{39, (byte) 0x04});
                    // Swing chart points are vz by sample index, like the template curve.
                    ArrayList<Entry> swingItems = new ArrayList<>();
                    for (int i = 0; i < swingModel.getVz().size(); i++) {
                        swingItems.add(new Entry(i, swingModel.getVz().get(i)));
                    }
                    swingEntries.addAll(swingItems);

                    // These header values must be on swingModel before showCompareResult: its DTW
                    // windows split at maxSpeedID, and its bars read swingSpeed, strength and
                    // swingTime.
                    swingModel.maxSpeedID = maxSpeedID;
                    swingModel.swingSpeed = swingSpeed;
                    swingModel.strength = swingPower;
                    swingModel.swingTime = swingTime;
                    swingModel.actionType = actionType;
                    // The chart is refreshed before scoring, so the new curve shows even when no
                    // template is loaded.
                    refreshChart();
                    Log.e("动作对比", "匹配分数");
                    // With no template loaded, the raw frames become the chart's template curve
                    // instead of being scored.
                    if (templateLoaded == true) {
                        showCompareResult(swingModel);
                    } else {
                        // The same payload list just converted is passed on;
                        // buildTemplateFromFrames reads bytes 3..8 of each frame.
                        List<byte[]> swingFrames = SquashApplication.getInstance().bleServer.currentSession.getPayloads();
                        buildTemplateFromFrames(swingFrames);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        // Always returns false, so this activity reports that no permission rationale should be
        // shown.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch the result to onPermissionsGranted or
        // onPermissionsDenied. Once every permission is granted, it re-invokes the method
        // annotated @AfterPermissionGranted with the matching request code,
        // methodRequiresPermission with code 100.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void shareChartImage() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The drawing cache is enabled and built first, so getDrawingCache returns the view's
        // current rendering.
        bounceScrollview.setDrawingCacheEnabled(true);
        bounceScrollview.buildDrawingCache();
        intent.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(FileUtils.saveBitmap("compare", bounceScrollview.getDrawingCache())));
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, "Share To"));
    }

    /**
     * Request code 100 ties this method to the permission request below, so EasyPermissions runs
     * it again after a grant. The second run finds the permission held and shares.
     */
    @AfterPermissionGranted(100)
    private void methodRequiresPermission() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            shareChartImage();
        } else {
            // Empty rationale text, and code 100 to match the annotation above.
            EasyPermissions.requestPermissions(this, "",
                    100, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a short toast; nothing is shared.
        Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.rl_replace)
    public void onReplaceClick() {
        // Opens the template picker. onActivityResult applies its choice only when the result code
        // equals replaceRequestCode.
        Intent intent = new Intent(this, CoachModelActivity.class);
        startActivityForResult(intent, replaceRequestCode);
    }

    @Override
    public void onRightClick() {
        // Starts the share flow, which checks the storage permission before saving the image.
        methodRequiresPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is keyed on resultCode being 233 (replaceRequestCode); any other result
        // leaves the current template in place. super.onActivityResult is called afterwards in
        // every case.
        if (resultCode == replaceRequestCode) {
            // The Type extra becomes the category label above the chart.
            String Type = data.getStringExtra("Type");
            tvCategory.setText(Type);
            data.getStringExtra("Name");
            // The Model extra is a serialized ModelSysBean. Its vx, vy, vz lists are replaced and
            // rebuilt from threeDDetailItems with the same unnormalised formulas as onCreate.
            ModelSysBean receivedModel = (ModelSysBean) data.getSerializableExtra("Model");
            receivedModel.setVx(new ArrayList<Float>());
            receivedModel.setVy(new ArrayList<Float>());
            receivedModel.setVz(new ArrayList<Float>());
            for (int i = 0; i < receivedModel.threeDDetailItems.size(); i++) {
                float q1 = Float.parseFloat(receivedModel.threeDDetailItems.get(i).q1);
                float q2 = Float.parseFloat(receivedModel.threeDDetailItems.get(i).q2);
                float q3 = Float.parseFloat(receivedModel.threeDDetailItems.get(i).q3);
                float q4 = Float.parseFloat(receivedModel.threeDDetailItems.get(i).q4);
                float xR = q2 * q4 - q1 * q3;
                float yR = q1 * q2 + q3 * q4;
                float zR = q4 * q4 + (q1 * q1 - 1.0f / 2.0f);
                receivedModel.getVx().add(xR * 196.0f);
                receivedModel.getVy().add(yR * 196.0f);
                receivedModel.getVz().add(zR * 196.0f);
            }
            // The new template applies to the next swing event; scores already on screen are not
            // recomputed.
            templateModel = receivedModel;
            templateLoaded = true;
            ArrayList<Float> chartArray = new ArrayList<>();
            for (Float f : receivedModel.getVz()) {
                chartArray.add(f);
            }
            // The template curve is replaced, and the swing curve, if any, is drawn again over it.
            setTemplateData(chartArray);
            // The template widgets now show the picked model's speed, power and time.
            shotSpeedTwoPercent.setProgress(receivedModel.swingSpeed);
            shotSpeedTwoTv.setNumber(receivedModel.swingSpeed);

            powerTwoPercent.setProgress((int) receivedModel.swingPower);
            powerTwoTv.setNumber((int) receivedModel.swingPower);

            swingTimeTwoPercent.setProgress(receivedModel.swingTime);
            swingTimeTwoTv.setNumber(receivedModel.swingTime);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
