/*
 * Sets up the toolbar layout with a train_rep title and back and filter icons; it places no
 * fragment and overrides no click handling.
 */
package com.zalriro.squashspark.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;

/**
 * 训练统计界面
 */

public class TrainningReportsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.train_rep),R.drawable.ic_back,R.drawable.ic_fiflter);
    }
}
