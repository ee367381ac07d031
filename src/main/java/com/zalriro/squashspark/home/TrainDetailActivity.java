/*
 * Shows one training report: the report comes either serialized in the launching Intent or, when a
 * "TrainID" extra is present, from a signed getTrainDetail request. Once it arrives, showReport
 * fills the text views, a masked heat-map image and three styled line charts. showReport reads the
 * shared report field without a null check, so it must run only after report is assigned. The
 * title bar's right button goes through an EasyPermissions storage check to shareImage, which
 * renders the whole scroll view to a bitmap, saves it and offers it to a share chooser.
 */
package com.zalriro.squashspark.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.bean.TrainReportBean;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.utils.FileUtils;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.squashspark.view.BounceScrollView;
import com.zalriro.squashspark.view.a.HeatPoint;
import com.zalriro.squashspark.view.a.HotViewRenderer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class TrainDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks
{

    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_sweet_spot_percent)
    TextView tvSweetSpotPercent;
    @BindView(R.id.tv_total_swing)
    TextView tvTotalSwing;
    @BindView(R.id.tv_training_time)
    TextView tvTrainingTime;
    @BindView(R.id.tv_calories)
    TextView tvCalories;
    @BindView(R.id.hot_view)
    ImageView hotView;
    @BindView(R.id.tv_speed_avg)
    TextView tvSpeedAvg;
    @BindView(R.id.tv_speed_max)
    TextView tvSpeedMax;
    @BindView(R.id.speed_linechart)
    LineChart speedLinechart;
    @BindView(R.id.tv_speed_min)
    TextView tvSpeedMin;
    @BindView(R.id.tv_power_avg)
    TextView tvPowerAvg;
    @BindView(R.id.tv_power_max)
    TextView tvPowerMax;
    @BindView(R.id.power_linechart)
    LineChart powerLinechart;
    @BindView(R.id.tv_power_min)
    TextView tvPowerMin;
    @BindView(R.id.tv_time_avg)
    TextView tvTimeAvg;
    @BindView(R.id.tv_time_max)
    TextView tvTimeMax;
    @BindView(R.id.time_linechart)
    LineChart timeLinechart;
    @BindView(R.id.tv_time_min)
    TextView tvTimeMin;
    @BindView(R.id.train_detail_view)
    BounceScrollView trainDetailView;
    @BindView(R.id.rl_hot_view)
    RelativeLayout rlHotView;
    @BindView(R.id.img_hint_rate)
    ImageView imgHintRate;

    private User user;
    /**
     * Replaced in onCreate by the "TrainID" extra, which may be null; null selects the
     * local-report path instead of a network fetch.
     */
    private String trainId = "";
    private SportsApiImpl sportsApi = new SportsApiImpl();
    /**
     * Assigned either directly from the Intent in onCreate or in the onSuccess callback, and read
     * only by showReport.
     */
    private TrainReportBean report;

    private Bitmap hotBitmap;
    /**
     * Storage write permission checked and requested under request code 100 before a report image
     * is saved for sharing.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Height is the sum of the children's heights rather than the scroll view's own height, so
     * content below the visible area is included; two children of 800 and 1200 px give a 2000 px
     * tall bitmap. RGB_565 stores no alpha and uses half the memory per pixel of ARGB_8888.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        scrollView.draw(new Canvas(bitmap));
        return bitmap;
    }


    /**
     * Strips each chart down to a bare line: no x-axis line, grid or labels, no right axis,
     * description, legend or touch handling. The left axis keeps only dashed grid lines (10 px
     * dash, 10 px gap), with the count forced to exactly 4. An empty no-data text keeps the chart
     * blank until data is set, and the y values animate in over 1000 ms.
     */
    private void styleLineChart(LineChart lineChart) {
        XAxis xAxis = lineChart.getXAxis();

        //设置轴线
        xAxis.setDrawAxisLine(false);
        //设置参考线
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(4, true);
        //     轴线禁用
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(ContextCompat.getColor(this, R.color.dash_line));
        leftAxis.enableGridDashedLine(10, 10, 0);
        //     字体禁用
        leftAxis.setDrawLabels(false);

        YAxis rightAxis = lineChart.getAxisRight();
        //禁用右侧坐标轴
        rightAxis.setEnabled(false);

        Description description = lineChart.getDescription();
        description.setEnabled(false);

        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        lineChart.setNoDataText("");
        lineChart.animateY(1000);

    }

    /**
     * Uses the list index as x and the parsed integer as y, so ["3","7"] becomes points (0,3) and
     * (1,7). Integer.parseInt throws NumberFormatException on a decimal string such as "3.5",
     * which is why strength data goes through the float variant. Color.parseColor throws
     * IllegalArgumentException on a malformed colour string.
     */
    private void setupIntLineChart(LineChart lineChart, List<String> list, String color, Drawable fillDrawable) {

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Entry entry = new Entry(i, Integer.parseInt(list.get(i)));
            entries.add(entry);
        }
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setLineWidth(2f);
        dataSet.setColor(Color.parseColor(color));
        dataSet.setFillDrawable(fillDrawable);

        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        dataSet.setDrawCircles(false);

        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
    }

    /**
     * Identical to setupIntLineChart except that each value is parsed with Float.parseFloat, so
     * decimal strings are accepted.
     */
    private void setupFloatLineChart(LineChart lineChart, List<String> list, String color, Drawable
            fillDrawable) {

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Entry entry = new Entry(i, Float.parseFloat(list.get(i)));
            entries.add(entry);
        }
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setLineWidth(2f);
        dataSet.setColor(Color.parseColor(color));
        dataSet.setFillDrawable(fillDrawable);

        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        dataSet.setDrawCircles(false);

        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
    }

    /**
     * Returns {max, min}, with index 0 holding the maximum. ["5","9","2"] yields {9, 2}. An empty
     * list makes list.get(0) throw IndexOutOfBoundsException, and any non-integer string throws
     * NumberFormatException.
     */
    private int[] getIntMinMax(List<String> list) {

        int[] min_max = new int[2];
        int max = Integer.parseInt(list.get(0));
        int min = Integer.parseInt(list.get(0));

        for (int i = 1; i < list.size(); i++) {
            if (Integer.parseInt(list.get(i)) > max) {
                max = Integer.parseInt(list.get(i));
            }
            if (Integer.parseInt(list.get(i)) < min) {
                min = Integer.parseInt(list.get(i));
            }
        }

        min_max[0] = max;
        min_max[1] = min;

        return min_max;
    }

    /**
     * Float counterpart of getIntMinMax with the same {max, min} order; ["1.5","0.2"] yields {1.5,
     * 0.2}.
     */
    private float[] getFloatMinMax(List<String> list) {

        float[] min_max = new float[2];
        float max = Float.parseFloat(list.get(0));
        float min = Float.parseFloat(list.get(0));

        for (int i = 1; i < list.size(); i++) {
            if (Float.parseFloat(list.get(i)) > max) {
                max = Float.parseFloat(list.get(i));
            }
            if (Float.parseFloat(list.get(i)) < min) {
                min = Float.parseFloat(list.get(i));
            }
        }

        min_max[0] = max;
        min_max[1] = min;

        return min_max;
    }


    /**
     * Fills every view from the report field, so report must already be set; every list it reads
     * must be non-null and non-empty.
     */
    private void showReport() {
        String category = getIntent().getStringExtra("Category");
        tvCategory.setText(category);
        // SweetHitPercent is a fraction that is scaled and truncated: "0.456" shows 45, and
        // anything below 0.01 truncates to 0.
        int percent = (int) (Float.parseFloat(report.SweetHitPercent) * 100);
        // A zero percentage shows the hint image in place of the heat-map container, and the
        // percentage text is left unset.
        if (percent == 0) {
            imgHintRate.setVisibility(View.VISIBLE);
            rlHotView.setVisibility(View.GONE);
        } else {
            imgHintRate.setVisibility(View.GONE);
            rlHotView.setVisibility(View.VISIBLE);
            tvSweetSpotPercent.setText(percent + "");
        }

        hotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_tianqu_dot);

        List<HeatPoint> list = new ArrayList<>();

        // Scales report coordinates into the 180x188 heat-map bitmap, with each point given weight
        // 1: Px 24 × 7.5 = 180 and Py 28 × 6.714286 ≈ 188. For example, Px "12" lands at x 90.
        for (TrainReportBean.DataBean dataBean : report.Data) {
            float px = (Float.parseFloat(dataBean.Px)) * 7.5f;
            float py = (Float.parseFloat(dataBean.Py)) * 6.714286f;
            HeatPoint heatPoint = new HeatPoint((int) px, (int) py, 1);
            list.add(heatPoint);
        }

        hotView.setImageBitmap(createHotBitmap(list));

        tvTrainingTime.setText(report.SportDuration);
        tvCalories.setText(report.Caroline);
        tvTotalSwing.setText(report.Swings);
        tvSpeedAvg.setText(report.AvgSpeed);
        tvPowerAvg.setText(report.AvgStrength);
        tvTimeAvg.setText(report.AvgDuration);

        // Index 0 is the maximum and index 1 the minimum, matching the order returned by the
        // min/max helpers.
        int[] speed = getIntMinMax(report.SpeedList);
        tvSpeedMax.setText(speed[0] + "(MAX)");
        tvSpeedMin.setText(speed[1] + "(Min)");
        int[] time = getIntMinMax(report.DurationList);
        tvTimeMax.setText(time[0] + "(MAX)");
        tvTimeMin.setText(time[1] + "(Min)");
        float[] power = getFloatMinMax(report.StrengthList);
        tvPowerMax.setText(power[0] + "(MAX)");
        tvPowerMin.setText(power[1] + "(Min)");

        // Styling is applied to all three charts before their data is set.
        styleLineChart(speedLinechart);
        styleLineChart(powerLinechart);
        styleLineChart(timeLinechart);

        // Speed and duration are parsed as integers and strength as floats; a decimal value in the
        // speed or duration lists would throw.
        setupIntLineChart(speedLinechart, report.SpeedList, "#2bcae8", getResources().getDrawable(R.drawable
                .shape_gradient_speed_linechart));
        setupFloatLineChart(powerLinechart, report.StrengthList, "#ea4947", getResources()
                .getDrawable(R.drawable.shape_gradient_power_linechart));
        setupIntLineChart(timeLinechart, report.DurationList, "#29d9c2", getResources().getDrawable(R.drawable
                .shape_gradient_time_linechart));

    }

    private void shareImage() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        File file = FileUtils.saveBitmap("trainning", captureScrollView(trainDetailView));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, "Share To"));
    }

    /**
     * The annotation makes EasyPermissions call this method again once request 100 is fully
     * granted, so sharing continues without a second tap.
     */
    @AfterPermissionGranted(100)
    private void methodRequiresPermission() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            shareImage();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "", 100, permissions);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.training_reports), R.drawable.ic_back, R.drawable.ic_share);
        // A null TrainID means the caller passed the whole report as the "TrainReport"
        // serializable extra.
        trainId = getIntent().getStringExtra("TrainID");
        user = UserDao.getInstance(this).getUser();
        if (trainId == null) {
            report = (TrainReportBean) getIntent().getSerializableExtra("TrainReport");
            showReport();
        } else {
            // With a null user ID nothing is loaded, so the views keep their layout defaults.
            if (user.getID() != null) {
                // The request URL is signed from the endpoint path, the stored token and the user
                // ID.
                String url = Md5Hasher.buildSignedUrl("SportCon/getTrainDetail", user.getToken(), user.getID());
                sportsApi.getTrainDetail(url, trainId, new IApiCallbackListener<ApiResponse<TrainReportBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<TrainReportBean> response) {
                        // The report object arrives in the response's errDesc field; showReport
                        // runs only after it is stored.
                        report = response.errDesc;
                        showReport();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // On failure only a toast with the server message appears, and report
                        // stays null.
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Renders the heat points into a 180x188 ARGB_8888 bitmap, overwriting the hotBitmap field. It
     * then clips the result to a rounded shape on a transparent canvas.
     */
    public Bitmap createHotBitmap(List<HeatPoint> heatPoints) {

        hotBitmap = Bitmap.createBitmap(HotViewRenderer.renderPixels(new Rect(0, 0, 180, 188), 1.0f, heatPoints, false,
                true), 180, 188, Bitmap.Config.ARGB_8888);

        Bitmap bitmap = Bitmap.createBitmap(hotBitmap.getWidth(), hotBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        Rect dst = new Rect(0, 0, hotBitmap.getWidth(), hotBitmap.getHeight());
        RectF rectF = new RectF(new Rect(-5, -5, 180, 235));
        float roundPx = hotBitmap.getWidth();
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so anything outside the white shape stays
        // invisible.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFFFFFFFF);
        // Draws a white rounded rectangle from (-5,-5) to (180,235) with a corner radius of 180
        // (the bitmap width). The rectangle reaches past the bitmap's left, top and bottom edges.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps heat-map pixels only where the white shape was drawn, trimming the image to
        // that outline.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect src = new Rect(0, 0, hotBitmap.getWidth(), hotBitmap.getHeight());
        canvas.drawBitmap(hotBitmap, src, dst, paint);
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which dispatches to the callbacks below and to
        // the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return false;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        methodRequiresPermission();
    }

}
