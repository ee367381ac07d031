/*
 * Hosts the friends screen. A title bar's left icon opens the friend list and its right icon opens
 * the add-friend screen, above a two-page pager of FriendRankingFragment instances with tabs on
 * top. initView picks the left icon from the stored message flag, builds the pager and tabs, and
 * schedules centerTabs to resize the tab views after layout. showRedDot reads the same flag again
 * whenever a visible VisibilityState arrives, such as the one InvitationMessageFragment posts when
 * its view is destroyed.
 */
package com.zalriro.squashspark.friends.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.beans.VisibilityState;
import com.zalriro.squashspark.friends.AddFriendActivity;
import com.zalriro.squashspark.friends.MyFriendActivity;
import com.zalriro.uikit.viewpager.NoScrollViewPager;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Tab titles are indexed by pager position, so the array length must match getCount's 2.
     */
    private final String[] titles = {"Total Swings", "Swing Speed"};

    private FriendsPagerAdapter pagerAdapter;

    public static FriendsFragment newInstance() {
        return new FriendsFragment();
    }

    /**
     * Shrinks each tab to its text width and splits the leftover width into equal side margins.
     * Posting the work makes it run after layout, and zero widths fall back to measured values.
     * Example: a 300 px tab with 120 px of text becomes 120 wide with 90 px margins on each side.
     * An odd leftover such as 181 loses one pixel to integer division.
     */
    public void centerTabs(final TabLayout tabs) {
        tabs.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Relies on the first child holding the tab views and on a private field named
                    // textView (support design 28). A missing field is only logged, and the tabs
                    // keep their default size.
                    LinearLayout slidingTabStrip = (LinearLayout) tabs.getChildAt(0);
                    for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
                        View tabView = slidingTabStrip.getChildAt(i);

                        int tabWidth = tabView.getWidth();
                        if (tabWidth == 0) {
                            tabWidth = tabView.getMeasuredWidth();
                        }

                        Field fTextView = tabView.getClass().getDeclaredField("textView");
                        fTextView.setAccessible(true);
                        TextView mTextView = (TextView) fTextView.get(tabView);
                        // Padding is cleared so the tab's size is the text width plus the two
                        // margins.
                        tabView.setPadding(0, 0, 0, 0);

                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // A measure spec of 0 means unspecified, so the text reports its
                            // natural unconstrained width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        lp.width = width;
                        lp.leftMargin = (tabWidth - width) / 2;
                        lp.rightMargin = (tabWidth - width) / 2;
                        tabView.setLayoutParams(lp);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLeftClick() {
        startActivity(new Intent(getActivity(), MyFriendActivity.class));
    }

    @Override
    public void onRightClick() {
        startActivity(new Intent(getActivity(), AddFriendActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_friends;
    }

    @Override
    protected void initView() {
        registerEventBus();
        SettingsStore settingsStore = new SettingsStore(getContext());
        // The message icon shows while the stored flag says a friend message is waiting, otherwise
        // the plain list icon. showRedDot applies the same rule later.
        if (settingsStore.hasMessage()) {
            initTitleBar(getString(R.string.friends), R.drawable.ic_friend_msg, R.drawable.ic_add_firend);
        } else {
            initTitleBar(getString(R.string.friends), R.drawable.ic_firend_list, R.drawable.ic_add_firend);
        }

        pagerAdapter = new FriendsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.text_gery_50), ContextCompat.getColor(getContext(), R.color.colorMain));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.colorMain));
        // setupWithViewPager creates one tab per page with titles from getPageTitle. centerTabs
        // must come after it so the tab views exist.
        tabLayout.setupWithViewPager(viewPager);
        centerTabs(tabLayout);
    }

    @Override
    protected void initData() {

    }

    /**
     * Sticky main-thread subscriber, so on registration it also gets the last sticky
     * VisibilityState. Only visible states update the icon; a false state leaves it as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showRedDot(VisibilityState visibilityState) {
        if (visibilityState.getVisible()) {
            SettingsStore settingsStore = new SettingsStore(getContext());
            if (settingsStore.hasMessage()) {
                getTitleBar().setImageLeft(R.drawable.ic_friend_msg);
            } else {
                getTitleBar().setImageLeft(R.drawable.ic_firend_list);
            }
        }
    }

    /**
     * Two fixed pages, each a FriendRankingFragment keyed by "0" or "1". FragmentPagerAdapter
     * calls getItem only when a page is first created and reuses that fragment afterwards.
     */
    private class FriendsPagerAdapter extends FragmentPagerAdapter {

        public FriendsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 give null. getCount keeps the pager from asking for
            // them.
            FriendRankingFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = FriendRankingFragment.newInstance("0");
                    break;
                case 1:
                    fragment = FriendRankingFragment.newInstance("1");
                    break;
            }
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
