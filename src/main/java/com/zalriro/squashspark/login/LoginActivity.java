/*
 * Login screen that shows either the join-now or the sign-in fragment, chosen by the "activity_id"
 * intent extra.
 */
package com.zalriro.squashspark.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.login.fragment.JoinNowFragment;
import com.zalriro.squashspark.login.fragment.SignInFragment;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    private static final String logTag = LoginActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present whenever the container is empty, since switching on a null
        // String throws NullPointerException.
        String activityId = getIntent().getStringExtra("activity_id");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Checks the container rather than savedInstanceState, so a fragment restored after
        // recreation is kept and not replaced.
        if (fragmentManager.findFragmentById(R.id.fl_container) == null) {
            BaseFragment registerFragment;
            String tag;
            // Only "join_now" picks JoinNowFragment; any other value opens SignInFragment. The tag
            // matches the choice so the fragment can be found by tag later.
            switch (activityId) {
                case "join_now":
                    tag = "join_now";
                    registerFragment = JoinNowFragment.newInstance();
                    break;
                default:
                    tag = "sign_in";
                    registerFragment = SignInFragment.newInstance();
                    break;
            }
            fragmentManager.beginTransaction().add(R.id.fl_container, registerFragment, tag).commit();
        }
    }
}
