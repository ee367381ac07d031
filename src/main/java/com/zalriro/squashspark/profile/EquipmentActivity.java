/*
 * Hosts the equipment screen by placing EquipmentFragment in fl_container. It adds the fragment
 * only when the container is empty, so a fragment restored after recreation is kept and no
 * duplicate is added on top of it.
 */
package com.zalriro.squashspark.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.login.fragment.EquipmentFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

public class EquipmentActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = EquipmentFragment.newInstance();
            FragmentUtils.addFragment(fm,R.id.fl_container,fragment);
        }
    }
}
