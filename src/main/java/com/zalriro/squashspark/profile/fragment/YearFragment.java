/*
 * Shows a signed-in user's activity per year as one monthly bar chart per ViewPager page, fetching
 * each page's year from the sports API the first time that page is needed. Pages are 0-based while
 * requests use 1-based numbers, so a request for n fills both caches under key n - 1. Each
 * response is turned into chart data for the pager adapter and a ProfileInfo of formatted totals,
 * which goes to valueChangeListener once the fragment has become visible. The response handler
 * uses pagerAdapter and unitSettings, which initView creates, plus statisticsUrl and userId, which
 * initData sets before it sends the first request.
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
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.model.YearDataBean;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.profile.adapter.BarChartPagerAdapter;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.squashspark.utils.UnitConverter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class YearFragment extends BaseHistoyDataFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private SportsApiImpl sportsApi;
    private BarChartPagerAdapter pagerAdapter;
    /**
     * Chart data per page, keyed by 0-based page index. It is created lazily by the first
     * response, so it is null until then.
     */
    private Map<Integer, BarData> yearBarDataCache;
    /**
     * Formatted totals per page under the same keys as yearBarDataCache. Both maps are filled in
     * the same callback, so a key in one is also in the other.
     */
    private Map<Integer, ProfileInfo> yearStatsCache;
    /**
     * Once true, every later response also pushes its page's totals to valueChangeListener.
     */
    private boolean isVisibleToUser;
    private String userId;
    private String statisticsUrl;
    /**
     * Year labels in response order. A year is appended only when its page's totals are first
     * cached.
     */
    private List<String> years = new ArrayList<>();
    private SettingsStore unitSettings;

    /**
     * Turns month number → value strings into a single blue bar data set with hidden value labels.
     * A non-numeric key or value makes the parse throw NumberFormatException, and an empty map
     * gives a data set with no bars.
     */
    private BarData buildBarData(Map<String, String> MonthData) {
        float val;
        int month;
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        // 取出月份的数据
        Iterator it = MonthData.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            val = Float.valueOf((String) entry.getValue());
            month = Integer.valueOf((String) entry.getKey());
            // Month keys are 1-based and chart x positions 0-based, so month "3" is drawn at x =
            // 2.
            yVals1.add(new BarEntry(month - 1, val));
        }

        BarDataSet set1 = new BarDataSet(yVals1, "");
        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#448dff"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setDrawValues(false);
        // 设置柱的宽度
        data.setBarWidth(0.5f);

        return data;
    }

    /**
     * The userId is stored under the same "userID" key that initData reads back.
     */
    public static YearFragment newInstance(String userId) {
        YearFragment f = new YearFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userID", userId);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Takes a 1-based page number, sent as a string, so page index 0 is requested as "1".
     */
    private void loadYearStatistics(int date) {
        sportsApi.getYearStatistics(statisticsUrl, userId, date + "", new IApiCallbackListener() {
            // Failures are ignored and leave no cache entry, so selecting that page again sends
            // the request again.
            @Override
            public void onFailure(String url, String errCode) {

            }

            @Override
            public void onSuccess(Object successModel) {
                handleResponse((ApiResponse) successModel);
            }

            // Reads the payload from errDesc and fills both caches only when the page is not
            // cached yet, so a repeated response keeps the first result.
            public void handleResponse(ApiResponse<YearDataBean> response) {
                YearDataBean data = response.errDesc;

                if (null == yearBarDataCache) {
                    yearBarDataCache = new HashMap<>();
                }

                if (!yearBarDataCache.containsKey(date - 1)) {

                    yearBarDataCache.put(date - 1, buildBarData(data.MonthData));
                }
                // TotalPage from the server sets how many year pages the pager offers, replacing
                // the initial count of 2, and notifies the pager only when that number changes.
                if (pagerAdapter.getCount() != Integer.valueOf(data.TotalPage)) {
                    pagerAdapter.setPageCount(Integer.valueOf(data.TotalPage));
                    pagerAdapter.notifyDataSetChanged();
                }

                pagerAdapter.setBarData(yearBarDataCache.get(date - 1), date - 1);

                if (null == yearStatsCache) {
                    yearStatsCache = new HashMap<>();
                }

                if (!yearStatsCache.containsKey(date - 1)) {
                    ProfileInfo statsInfo = new ProfileInfo();
                    // TotalDuration is split into hours and minutes, for example 135 gives 2 and
                    // 15, shown as "2h15min".
                    int hours = (int) data.TotalDuration / 60;
                    int minutes = (int) data.TotalDuration % 60;
                    // The formatted totals go into ProfileInfo slots whose setter names do not
                    // match their content. Duration goes into realName, swings into avatarUrl,
                    // calories into phone, strength into city, speed into email and the year into
                    // region.
                    statsInfo.setRealName(hours + "h" + minutes + "min");
                    statsInfo.setAvatarUrl(data.TotalSwings + "");
                    statsInfo.setPhone(data.TotalCaroline + "kcal");
                    statsInfo.setCity(data.MaxStrength + "N");
                    // unit 0 shows the speed in miles per hour
                    if (unitSettings.getUnit()==0){
                        // The converted mph value is truncated to a whole number, while kmh is
                        // shown unconverted.
                        statsInfo.setEmail((int)UnitConverter.kilometersToMiles(data.MaxSpeed) + "mph");
                    }else {
                        statsInfo.setEmail(data.MaxSpeed + "kmh");

                    }
                    years.add(data.Year);
                    statsInfo.setRegion(data.Year);
                    yearStatsCache.put(date - 1, statsInfo);
                }

                if (isVisibleToUser) {
                    valueChangeListener.onValueChanged(yearStatsCache.get(date - 1));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_view_pager;
    }

    @Override
    protected void initView() {
        // unitSettings must be set before any response arrives, because the handler reads the unit
        // from it.
        unitSettings = new SettingsStore(getContext());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A cached page is redrawn and its totals are pushed at once without a request.
                // Otherwise index i is fetched as page i + 1.
                if (yearBarDataCache != null && yearBarDataCache.containsKey(i)) {
                    pagerAdapter.setBarData(yearBarDataCache.get(i), i);
                    valueChangeListener.onValueChanged(yearStatsCache.get(i));
                } else {
                    loadYearStatistics(i + 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Starts with two pages until the first response reports the real page count.
        pagerAdapter = new BarChartPagerAdapter(2);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData() {
        sportsApi = new SportsApiImpl();
        User current = UserDao.getInstance(getContext()).getUser();
        Bundle bundle = getArguments();
        userId= bundle.getString("userID");
        // The request URL is signed with the token and ID of the user held by UserDao, while the
        // user whose data is queried comes from the fragment arguments.
        statisticsUrl = Md5Hasher.buildSignedUrl("SportCon/getYearStatistics", current.getToken(), current.getID());
        // Loads page 1, which fills page index 0.
        loadYearStatistics(1);
    }

    /**
     * Marks the fragment visible and pushes page 0's totals if anything has been cached. Later
     * responses push their own totals through handleResponse.
     */
    public void onBecomeVisible() {
        isVisibleToUser = true;
        if (null != yearStatsCache && yearStatsCache.size() > 0)
            valueChangeListener.onValueChanged(yearStatsCache.get(0));
    }
}
