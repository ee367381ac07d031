/*
 * Gives the ViewPager the supplied history fragments by position and titles each page from a fixed
 * list.
 */
package com.zalriro.squashspark.profile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalriro.squashspark.base.BaseHistoyDataFragment;

import java.util.List;

/**
 * The week, month and year pages of the historical data, in that order, with their tab titles.
 */
public class DatePagerAdapter extends FragmentPagerAdapter {

    private final String[] titles = {"Week", "Month", "Year"};
    private List<BaseHistoyDataFragment> fragments;

    public DatePagerAdapter(FragmentManager fm, List<BaseHistoyDataFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles exist only for positions 0 to 2, so the list must hold at most three fragments,
        // in week, month, year order.
        return titles[position];
    }
}
