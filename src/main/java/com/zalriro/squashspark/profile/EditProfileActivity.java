/*
 * Hosts NameFragment for editing profile details, seeded with the User passed in the user extra,
 * under an edit_profile title bar with a back icon. The activity keeps a reference to the
 * fragment, whether newly added or restored in the container, because the back key is handed to
 * it.
 */
package com.zalriro.squashspark.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.login.fragment.NameFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 *编辑个人信息Activity
 */
public class EditProfileActivity extends BaseActivity{

    private NameFragment nameFragment ;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.edit_profile),R.drawable.ic_back,0);
        User user = (User) getIntent().getParcelableExtra("user");
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            nameFragment = NameFragment.newInstance(user);
            FragmentUtils.addFragment(fm,R.id.fl_container,nameFragment);
        } else {
            // A restored fragment is reused as is, so the user extra is not reapplied to it.
            nameFragment = (NameFragment) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // The default finish is not called here; whether the screen closes is left to
        // NameFragment.onLeftClick.
        nameFragment.onLeftClick();
    }
}
