/*
 * Fetches monthly sport statistics one page at a time, turns each page's weekly values into bar
 * chart data for a ViewPager, and passes summary figures to valueChangeListener. initView creates
 * the settings store and a one-page adapter, initData signs the request URL and loads page 1, and
 * selecting a pager position with no cached data loads page position + 1. Chart data, bar labels
 * and summary figures are cached in maps keyed by the zero-based page index, so going back to a
 * page reuses them. Summary figures reach the listener only after onBecomeVisible has set shown.
 */
package com.zalriro.squashspark.profile.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.BaseHistoyDataFragment;
import com.zalriro.squashspark.beans.ProfileInfo;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.MonthDataBean;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.profile.adapter.BarChartPagerAdapter;
import com.zalriro.squashspark.utils.DateUtils;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.squashspark.utils.UnitConverter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MouthFragment extends BaseHistoyDataFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private SportsApiImpl sportsApi;
    private String userId;
    private String signedUrl;
    private BarChartPagerAdapter pagerAdapter;
    /**
     * Chart data per zero-based page index; it is created together with weekLabelCache when the
     * first response arrives.
     */
    private Map<Integer, BarData> barDataCache;
    private boolean ready = true;
    /**
     * Summary figures per zero-based page index, packed as display strings into ProfileInfo
     * fields.
     */
    private Map<Integer, ProfileInfo> statsCache;
    private SettingsStore unitHelper;
    private boolean shown;
    /**
     * Per-bar range labels for each page, filled by buildBarData.
     */
    private Map<Integer, String[]> weekLabelCache;
    /**
     * Overall range strings appended in fetch order, one for each page whose weekly data is
     * non-empty; handleMonthData finds the one just appended by comparing sizes.
     */
    private List<String> weekLabels = new ArrayList<>();

    public MouthFragment() {
    }

    /**
     * Builds one bar per map entry, numbered from 0 in the map's iteration order, and stores each
     * bar's label in weekLabelCache under index. Each key is parsed as yyyy-MM-dd, and its label
     * runs from that day to six days later in MM/dd form. The range from the first key to the
     * last, in MM/dd/yyyy form, is appended to weekLabels; with one entry both ends are the same
     * day, and an empty map appends nothing. A value that is not numeric makes Float.valueOf
     * throw.
     */
    private BarData buildBarData(Map<String, String> data, int index) {
        List<BarEntry> barEntries = new ArrayList<>();
        int i = 0;
        String start = "";
        String[] labels = new String[data.size()];
        for (Map.Entry<String, String> item : data.entrySet()) {

            float value = Float.valueOf(item.getValue());
            String key = item.getKey();
            barEntries.add(new BarEntry(i, value));
            labels[i] = DateUtils.reformatDate(key, "yyyy-MM-dd", "MM/dd") + "~" + DateUtils.addDaysToDate(6, key, "yyyy-MM-dd", "MM/dd");
            if (i == 0) {
                start = DateUtils.reformatDate(key, "yyyy-MM-dd", "MM/dd/yyyy");
            }
            if (i == data.size() - 1) {
                String end = DateUtils.reformatDate(key, "yyyy-MM-dd", "MM/dd/yyyy");
                weekLabels.add(start + " ~ " + end);
            }
            i++;
        }
        weekLabelCache.put(index, labels);
        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setDrawIcons(false);
        barDataSet.setColor(Color.parseColor("#448dff"));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData data1 = new BarData(dataSets);
        data1.setDrawValues(false);
        data1.setBarWidth(0.5f);
        return data1;

    }

    public static MouthFragment newInstance(String userId) {
        MouthFragment mouthFragment = new MouthFragment();
        Bundle args = new Bundle();
        args.putString("userID", userId);
        mouthFragment.setArguments(args);
        return mouthFragment;
    }

    /**
     * page is 1-based as sent to the API, while every cache is keyed by page - 1. Failures are
     * ignored, so the pager keeps what it already shows.
     */
    private void loadMonth(final int page) {
        sportsApi.getMonthStatistics(signedUrl, userId, "" + (page), new IApiCallbackListener() {
            @Override
            public void onSuccess(Object t) {
                handleMonthData((ApiResponse<MonthDataBean>) t);
            }

            public void handleMonthData(ApiResponse<MonthDataBean> monthDataBean) {
                // The payload is read from the response's errDesc field.
                MonthDataBean monthDataBean1 = monthDataBean.errDesc;
                if (barDataCache == null) {
                    barDataCache = new HashMap<>();
                    weekLabelCache = new HashMap<>();
                }
                String region = "";
                // Only the first response for a page builds chart data; later responses for that
                // page reuse the cached chart.
                if (!barDataCache.containsKey(page - 1)) {
                    // Taking the size first lets the next lines pick out the range string this
                    // build appends, or leave region empty when the week data was empty.
                    int labelCount = weekLabels.size();
                    barDataCache.put(page - 1, buildBarData(monthDataBean1.WeekData, page - 1));
                    region = weekLabels.size() > labelCount ? weekLabels.get(labelCount) : "";

                }

                // Resizes the pager to the server's TotalPage so later pages can be swiped to and
                // fetched.
                if (pagerAdapter.getCount() != Integer.valueOf(monthDataBean1.TotalPage)) {
                    pagerAdapter.setPageCount(Integer.valueOf(monthDataBean1.TotalPage));
                    pagerAdapter.notifyDataSetChanged();
                }
                pagerAdapter.notifyDataSetChanged();
                pagerAdapter.setChartData(barDataCache.get(page - 1), page - 1, weekLabelCache.get(page - 1));

                if (statsCache == null) {
                    statsCache = new HashMap<>();
                }
                if (!statsCache.containsKey(page - 1)) {
                    ProfileInfo info = new ProfileInfo();
                    // TotalDuration is split into hours and minutes, so 135 becomes "2h15min"; the
                    // int cast drops any fraction first.
                    int TotalDuration = (int) monthDataBean1.TotalDuration;
                    int hours = TotalDuration / 60;
                    int minutes = TotalDuration % 60;
                    info.setRealName(hours + "h" + minutes + "min");
                    // These ProfileInfo fields carry display strings that don't match their names:
                    // swing count, calories, strength, speed and the date range.
                    info.setAvatarUrl(monthDataBean1.TotalSwings + "");
                    info.setPhone(monthDataBean1.TotalCaroline + "kcal");

                    info.setCity(monthDataBean1.MaxStrength + "N");
                    // Unit 0 shows the maximum speed converted to miles per hour and truncated to
                    // a whole number; any other unit shows the raw value with "kmh".
                    if (unitHelper.getUnit() == 0) {
                        info.setEmail((int) UnitConverter.kilometersToMiles(monthDataBean1.MaxSpeed) + "mph");
                    } else {
                        info.setEmail(monthDataBean1.MaxSpeed + "kmh");
                    }
                    info.setRegion(region);

                    statsCache.put(page - 1, info);
                }
                // The stats are only pushed once the fragment has been shown. Until then they wait
                // in statsCache for onBecomeVisible.
                if (shown) {
                    valueChangeListener.onValueChanged(statsCache.get(page - 1));
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_view_pager;
    }

    @Override
    protected void initView() {
        unitHelper = new SettingsStore(getContext());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A cached page is redrawn and its figures sent again at once; otherwise the
                // matching 1-based page is requested and its response fills the chart.
                if (barDataCache.containsKey(position)) {
                    pagerAdapter.notifyDataSetChanged();
                    pagerAdapter.setChartData(barDataCache.get(position), position, weekLabelCache.get(position));
                    valueChangeListener.onValueChanged(statsCache.get(position));
                } else {
                    loadMonth(position + 1);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts with one page until the first response reports TotalPage.
        pagerAdapter = new BarChartPagerAdapter(1);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData() {
        sportsApi = new SportsApiImpl();
        userId = getArguments().getString("userID");
        User user = UserDao.getInstance(getContext()).getUser();
        // The URL is signed once with the logged-in user's token and ID and reused for every page,
        // while userId picks whose statistics are fetched.
        signedUrl = Md5Hasher.buildSignedUrl("SportCon/getMonthStatistics", user.getToken(), user.getID());
        loadMonth(1);
    }

    /**
     * Sends the first page's figures if they have already arrived; responses that arrive later
     * send their own figures because shown is now true.
     */
    public void onBecomeVisible() {
        shown = true;
        if (statsCache != null && statsCache.size() > 0) {
            valueChangeListener.onValueChanged(statsCache.get(0));
        }
    }
}
