/*
 * Shows a user's summary training figures above a week/month/year pager. initView creates one
 * child fragment per period, registers this fragment as each child's value listener, and wires the
 * pager to a tab strip whose tabs are narrowed to their text width. initData fills the summary
 * with zero placeholders. Later, onValueChanged receives a ProfileInfo and rewrites every figure.
 * In both paths the unit suffixes are drawn at half size through RelativeSizeSpan, and the speed
 * suffix depends on the unit setting read from store.
 */
package com.zalriro.squashspark.profile.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.base.BaseHistoyDataFragment;
import com.zalriro.squashspark.beans.ProfileInfo;
import com.zalriro.squashspark.profile.adapter.DatePagerAdapter;
import com.zalriro.squashspark.utils.LabelMapper;
import com.zalriro.uikit.viewpager.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HistoricalDataFragment extends BaseFragment implements BaseHistoyDataFragment.OnValueChangeListener {


    @BindView(R.id.tv_swings)
    TextView tvSwings;
    @BindView(R.id.tv_active_time)
    TextView tvActiveTime;
    @BindView(R.id.tv_cal)
    TextView tvCal;
    @BindView(R.id.tv_fast_swings)
    TextView tvFastSwings;
    @BindView(R.id.tv_strong_shot)
    TextView tvStrongShot;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Read from the arguments in initView and handed to each child fragment.
     */
    private String userId;
    /**
     * Stores the user id under "userID", the key initView reads.
     */
    public static HistoricalDataFragment newInstance(String userID) {
        HistoricalDataFragment historicalDataFragment = new HistoricalDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userID", userID);
        historicalDataFragment.setArguments(bundle);
        return historicalDataFragment;
    }

    private List<BaseHistoyDataFragment> fragments;
    private DatePagerAdapter pagerAdapter;
    /**
     * Created in initView and read by onValueChanged and initData, so both need initView to have
     * run first.
     */
    private SettingsStore store;


    /**
     * 反射设置 TabLayout  indicator 的大小
     */
    public void tuneTabWidths(final TabLayout tabLayout) {
        // Posted so the work runs after the tab strip is laid out, once setupWithViewPager has
        // created its tabs. initView calls setupWithViewPager right after this method.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // The strip's first child is the container that holds one view per tab.
                    LinearLayout layoutParams = (LinearLayout) tabLayout.getChildAt(0);

                    for (int i = 0; i < layoutParams.getChildCount(); i++) {

                        View child = layoutParams.getChildAt(i);

                        int width = child.getWidth();

                        // Before the first layout pass the width is still 0, so the measured width
                        // is used instead.
                        if (width == 0) {
                            width = child.getMeasuredWidth();
                        }

                        // Reads the tab view's textView field (support design 28) by reflection. If that fails, the
                        // error is printed and this tab and any later ones keep their default
                        // size.
                        Field textViewField = child.getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(child);

                        // Padding is removed so the tab view can be set to exactly the text width.
                        child.setPadding(0, 0, 0, 0);

                        int textWidth = mTextView.getWidth();

                        // measure(0, 0) passes UNSPECIFIED specs, which gives the text's natural
                        // width before it has been laid out.
                        if (textWidth == 0) {
                            mTextView.measure(0, 0);
                            textWidth = mTextView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = textWidth;

                        // Splitting the leftover space into equal margins keeps the tab's overall
                        // footprint while narrowing the view the indicator spans. Example: a 200px
                        // tab with 80px of text gets width 80 and a 60px margin on each side, and
                        // 60 + 80 + 60 = 200.
                        params.leftMargin = (width - textWidth) / 2;
                        params.rightMargin = (width - textWidth) / 2;

                        child.setLayoutParams(params);

                        child.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }

        });

    }


    /**
     * ProfileInfo fields are used as they stand: getRealName holds the active time, getPhone the
     * calories, getAvatarUrl the swing count, getEmail the top speed, getCity the impact and
     * getRegion the date label. Each string must contain its unit letter, because otherwise
     * indexOf returns -1 and setSpan throws.
     */
    @Override
    public void onValueChanged(ProfileInfo profileInfo) {


        String time = profileInfo.getRealName();

        SpannableString spannableStringTime = new SpannableString(time);
        time.indexOf("h");
        // For "2h15min", the 'h' at index 1 is shrunk on its own, and the span from the first 'm'
        // at index 4 to the end shrinks "min".
        spannableStringTime.setSpan(new RelativeSizeSpan(0.5f), time.indexOf("h"), time.indexOf("h") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringTime.setSpan(new RelativeSizeSpan(0.5f), time.indexOf("m"), time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvActiveTime.setText(spannableStringTime);
        ///////////////////////////卡路里

        String cal = profileInfo.getPhone();

        SpannableString spannableStringCal = new SpannableString(cal);
        spannableStringCal.setSpan(new RelativeSizeSpan(0.5f), cal.indexOf("k"), cal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCal.setText(spannableStringCal);
        //////////////////////////////挥拍

        String swings = profileInfo.getAvatarUrl();
        // An empty count is shown as 0. Any other non-numeric text makes parseInt throw.
        if (TextUtils.isEmpty(swings))
            swings = "0";
        tvSwings.setText(LabelMapper.formatThousands(Integer.parseInt(swings)));

        ///////////////////////////////////////挥拍速度

        String speed = profileInfo.getEmail();
        SpannableString spannableStringSpeed = new SpannableString(speed);
        int unit = store.getUnit();
        // With unit 0 the half-size suffix starts at the first 'm', otherwise at the first 'k'.
        // This matches the "0mph" and "0kmh" placeholders that initData writes.
        if (unit == 0) {
            spannableStringSpeed.setSpan(new RelativeSizeSpan(0.5f), speed.indexOf("m"), speed.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringSpeed.setSpan(new RelativeSizeSpan(0.5f), speed.indexOf("k"), speed.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvFastSwings.setText(spannableStringSpeed);
////////////////////////////////////////////////////力度

        String impact = profileInfo.getCity();
        SpannableString spannableStringImpact = new SpannableString(impact);
        spannableStringImpact.setSpan(new RelativeSizeSpan(0.5f), impact.indexOf("N"), impact.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStrongShot.setText(spannableStringImpact);

        tvDate.setText(profileInfo.getRegion());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_historical_data;
    }

    private WeekFragment weekFragment;
    private MouthFragment monthFragment;
    private YearFragment yearFragment;

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        userId = getArguments().getString("userID");

        // The order here fixes pager positions 0, 1 and 2, which the switch in onPageSelected
        // relies on.
        fragments.add(weekFragment = WeekFragment.newInstance(userId));

        fragments.add(monthFragment = MouthFragment.newInstance(userId));
        fragments.add(yearFragment = YearFragment.newInstance(userId));


        weekFragment.setOnValueChangeListener(this);
        monthFragment.setOnValueChangeListener(this);
        yearFragment.setOnValueChangeListener(this);
        store = new SettingsStore(getContext());
        pagerAdapter = new DatePagerAdapter(getChildFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps both other pages alive whichever page is shown, so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.text_gery_50), ContextCompat.getColor(getContext(), R.color.colorMain));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.colorMain));

        tuneTabWidths(tabLayout);

        tabLayout.setupWithViewPager(viewPager);
        // The page listener is added after this first selection, so it never sees position 0 being
        // chosen. That is why the week fragment is told directly on the next line.
        viewPager.setCurrentItem(0);
        weekFragment.onBecomeVisible();


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 2 fall through the switch and notify no fragment.
                switch (position) {
                    case 0:
                        weekFragment.onBecomeVisible();
                        break;
                    case 1:
                        monthFragment.onBecomeVisible();
                        break;
                    case 2:
                        yearFragment.onBecomeVisible();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {


        // The zero placeholders use the same half-size suffix layout as onValueChanged. In
        // "0h0min", 'h' is at index 1 and "min" starts at index 3.
        String time = "0h0min";

        SpannableString spannableStringTime = new SpannableString(time);
        time.indexOf("h");
        spannableStringTime.setSpan(new RelativeSizeSpan(0.5f), time.indexOf("h"), time.indexOf("h") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringTime.setSpan(new RelativeSizeSpan(0.5f), time.indexOf("m"), time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvActiveTime.setText(spannableStringTime);
        ///////////////////////////卡路里

        String cal = "0kcal";

        SpannableString spannableStringCal = new SpannableString(cal);
        spannableStringCal.setSpan(new RelativeSizeSpan(0.5f), cal.indexOf("k"), cal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCal.setText(spannableStringCal);
        //////////////////////////////挥拍

        String swings = "0";
        tvSwings.setText(LabelMapper.formatThousands(Integer.parseInt(swings)));

        ///////////////////////////////////////挥拍速度

        SpannableString spannableStringSpeed;
        int unit = store.getUnit();
        if (unit == 0) {
            spannableStringSpeed = new SpannableString("0mph");
            spannableStringSpeed.setSpan(new RelativeSizeSpan(0.5f), "0mph".indexOf("m"), "0mph".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringSpeed = new SpannableString("0kmh");
            spannableStringSpeed.setSpan(new RelativeSizeSpan(0.5f), "0kmh".indexOf("k"), "0kmh".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvFastSwings.setText(spannableStringSpeed);
////////////////////////////////////////////////////力度

        SpannableString spannableStringImpact = new SpannableString("0N");
        spannableStringImpact.setSpan(new RelativeSizeSpan(0.5f), "0N".indexOf("N"), "0N".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStrongShot.setText(spannableStringImpact);

        // The date label stays empty until onValueChanged sets it.
        tvDate.setText("");

    }
}
