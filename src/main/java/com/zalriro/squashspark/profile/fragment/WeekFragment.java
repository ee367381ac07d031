/*
 * Shows a user's swing counts as one bar chart per week in a ViewPager, loading weeks from the
 * server one page at a time. initData signs the request URL and loads page 1; each swipe to a page
 * not yet cached loads page position + 1. A loaded week is turned into BarData and a ProfileInfo
 * summary, both cached by 0-based position, and the pager's page count follows the server's
 * TotalPage. Summaries reach valueChangeListener on page selection and, once onBecomeVisible has
 * run, after each load.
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
import com.zalriro.squashspark.data.api.model.MyWeekDataBean;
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

public class WeekFragment extends BaseHistoyDataFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Read at load time to choose mph or km/h for the top speed.
     */
    private SettingsStore unitPreference;

    /**
     * Signed once in initData and reused for every page, including loads started by swipes.
     */
    String requestUrl;

    private String userId;
    private SportsApiImpl sportsApi;

    /**
     * One "from ~ to" label per loaded week, added in load order. Week summaries take the label
     * added by their own load.
     */
    private List<String> weekRanges = new ArrayList<>();
    private BarChartPagerAdapter pagerAdapter;
    /**
     * Both maps are keyed by 0-based pager position, that is server page minus one. A week already
     * in a map is never rebuilt, so a repeat response for the same page keeps the first result.
     */
    private Map<Integer, BarData> weekBarData;
    private Map<Integer, ProfileInfo> weekSummaries;

    /**
     * Set by onBecomeVisible. From then on every loaded week also pushes its summary to
     * valueChangeListener.
     */
    private boolean hasPendingSummary;

    /**
     * Each record becomes one bar at x = 0, 1, 2... in the map's iteration order, with its value
     * parsed as a float. The first key gives the from date and the last the to date, both turned
     * from yyyy-MM-dd into MM/dd/yyyy, and the range is appended to weekRanges only on reaching
     * the last entry. Seven records give bars at x 0 to 6 and one label; an empty map adds none.
     */
    private BarData buildBarData(Map<String, String> weekRecords) {
        int currentDay = 0;
        String from = "", to = "";
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (Map.Entry<String, String> item : weekRecords.entrySet()) {
            float swings = Float.valueOf(item.getValue());
            String date = item.getKey();
            entries.add(new BarEntry(currentDay, swings));
            if (currentDay == 0) {
                from = DateUtils.reformatDate(date, "yyyy-MM-dd", "MM/dd/yyyy");
            }
            if (currentDay == weekRecords.size() - 1) {
                to = DateUtils.reformatDate(date, "yyyy-MM-dd", "MM/dd/yyyy");
                weekRanges.add(from + " ~ " + to);
            }
            currentDay++;
        }
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setColor(Color.parseColor("#448dff"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        // Value labels are hidden and each bar takes half of one x step.
        BarData data = new BarData(dataSets);
        data.setDrawValues(false);
        data.setBarWidth(0.5f);
        return data;
    }

    public static WeekFragment newInstance(String userId) {
        WeekFragment fragment = new WeekFragment();
        Bundle args = new Bundle();
        args.putString("userID", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_view_pager;
    }

    @Override
    protected void initView() {
        unitPreference = new SettingsStore(getContext());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Cached weeks are redrawn and their summary pushed at once; others start a load
                // whose callback draws them.
                if (weekBarData.containsKey(position)) {
                    pagerAdapter.setBarData(weekBarData.get(position), position);
                    valueChangeListener.onValueChanged(weekSummaries.get(position));
                } else {
                    loadWeek(requestUrl, position + 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts with zero pages; the first response sets the real count.
        pagerAdapter = new BarChartPagerAdapter(0);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData() {
        sportsApi = new SportsApiImpl();
        User user = UserDao.getInstance(getContext()).getUser();
        userId = getArguments().getString("userID");
        // The signature uses the logged-in user's token and ID, while userId from the arguments is
        // sent separately with each page request.
        requestUrl = Md5Hasher.buildSignedUrl("SportCon/getWeekDataStatistics", user.getToken(), user.getID());
        loadWeek(requestUrl, 1);
    }

    private void loadWeek(String requestUrl, final int page) {
        sportsApi.getWeekDataStatistics(requestUrl, userId, page + "", new IApiCallbackListener() {
            @Override
            public void onFailure(String errCode, String errDesc) {

            }

            @Override
            public void onSuccess(Object obj) {
                onWeekDataLoaded((ApiResponse<MyWeekDataBean>) obj);
            }

            public void onWeekDataLoaded(ApiResponse<MyWeekDataBean> weekDataL) {
                // The week payload is read from the response's errDesc field.
                MyWeekDataBean weekData = weekDataL.errDesc;
                if (weekBarData == null) {
                    weekBarData = new HashMap<>();
                }
                String range = "";
                if (!weekBarData.containsKey(page - 1)) {
                    // labelCount is taken before buildBarData so the label that call adds, if any,
                    // sits at that index; a week with no records leaves range empty.
                    int labelCount = weekRanges.size();
                    weekBarData.put(page - 1, buildBarData(weekData.WeekData));
                    if (weekRanges.size() > labelCount) {
                        range = weekRanges.get(labelCount);
                    }
                }

                // Resizes the pager only when the server's page total differs from the current
                // count.
                if (pagerAdapter.getCount() != Integer.valueOf(weekData.TotalPage)) {
                    pagerAdapter.setPageCount(Integer.valueOf(weekData.TotalPage));
                    pagerAdapter.notifyDataSetChanged();
                }

                pagerAdapter.notifyDataSetChanged();
                // Converts the 1-based page back to the adapter's 0-based position.
                pagerAdapter.setBarData(weekBarData.get(page - 1), page - 1);

                if (weekSummaries == null) {
                    weekSummaries = new HashMap<>();
                }
                if (!weekSummaries.containsKey(page - 1)) {
                    ProfileInfo profileInfo = new ProfileInfo();
                    int totalMins = (int) weekData.TotalDuration;
                    // TotalDuration is treated as minutes: 135 gives 135 / 60 = 2 and 135 % 60 =
                    // 15, shown as 2h15min.
                    profileInfo.setRealName(totalMins / 60 + "h" + totalMins % 60 + "min");
                    // ProfileInfo fields serve as display slots: avatarUrl carries swings, phone
                    // calories, city peak strength, email top speed and region the date range.
                    profileInfo.setAvatarUrl(weekData.TotalSwings + "");
                    profileInfo.setPhone(weekData.TotalCaroline + "kcal");
                    profileInfo.setCity(weekData.MaxStrength + "N");
                    if (unitPreference.getUnit() == 0) {
                        // Unit 0 converts to miles per hour and the int cast drops the fraction,
                        // so a converted 9.9 shows as 9mph.
                        profileInfo.setEmail((int) UnitConverter.kilometersToMiles(weekData.MaxSpeed) + "mph" );
                    } else {
                        profileInfo.setEmail(weekData.MaxSpeed + "kmh");
                    }
                    profileInfo.setRegion(range);
                    weekSummaries.put(page - 1, profileInfo);
                }
                // Before onBecomeVisible, loads only fill the cache; afterwards each load also
                // pushes its own week's summary.
                if (hasPendingSummary) {
                    valueChangeListener.onValueChanged(weekSummaries.get(page - 1));
                }

            }
        });
    }

    /**
     * Pushes the first week's summary if it has already arrived; if not, the load callback pushes
     * it when it does, because the flag is set first.
     */
    public void onBecomeVisible() {
        hasPendingSummary = true;
        if (weekSummaries != null && weekSummaries.size() > 0) {
            valueChangeListener.onValueChanged(weekSummaries.get(0));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the bar cache makes weeks load again for a recreated view, while weekSummaries
        // is kept, so the first summary stored for each week stays in use.
        weekBarData = null;
    }
}
