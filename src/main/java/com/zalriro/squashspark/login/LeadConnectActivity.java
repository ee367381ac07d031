/*
 * Shows MySparkFragment in the container, adding it only on first creation so that a recreated
 * activity keeps the restored fragment instead of stacking another.
 */
package com.zalriro.squashspark.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.login.fragment.MySparkFragment;

public class LeadConnectActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, MySparkFragment.newInstance()).commit();
        }
    }
}
