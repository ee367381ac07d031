/*
 * Hosts the user info form, starting with a NameFragment for the User passed under the "user"
 * extra.
 */
package com.zalriro.squashspark.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.login.fragment.NameFragment;

/**
 * 填写用户信息界面
 */
public class FillUserInfoActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "user" extra must be present, because it is dereferenced immediately for the log
        // line.
        User user = getIntent().getParcelableExtra("user");
        Log.d("aaaa", "onCreate: "+user.getOpenId());
        // Adding only on first creation avoids a second NameFragment after recreation, when the
        // fragment manager restores the existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, NameFragment.newInstance(user)).commit();
        }
    }
}
