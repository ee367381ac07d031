/*
 * Hosts the units-of-measure screen by placing UintsMeasureFragment into fl_container inside the
 * toolbar layout, under a units_measure title with a back icon. The fragment is added only when
 * the container is empty, so a restored fragment is reused and no duplicate is added.
 */
package com.zalriro.squashspark.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.profile.fragment.UintsMeasureFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 * 单位设置界面
 */

public class UnitMeasureActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.units_measure), R.drawable.ic_back,0);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = UintsMeasureFragment.newInstance();
            FragmentUtils.addFragment(fm,R.id.fl_container,fragment);
        }
    }
}
