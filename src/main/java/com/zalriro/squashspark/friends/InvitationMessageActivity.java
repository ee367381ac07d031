/*
 * The base activity inflates the shared toolbar layout. onCreate then sets the invitation-messages
 * title with a back icon and attaches InvitationMessageFragment to fl_container, which handles the
 * messages themselves.
 */
package com.zalriro.squashspark.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.friends.fragment.InvitationMessageFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 * Friend invitation messages under a title bar; also opened from a push notification.
 */
public class InvitationMessageActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.invitation_messages), R.drawable.ic_back, 0);
        FragmentManager fm = getSupportFragmentManager();
        // The container check keeps a single fragment: on recreation the restored one is reused
        // instead of a second being added on top of it.
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = InvitationMessageFragment.newInstance();
            FragmentUtils.addFragment(fm, R.id.fl_container, fragment);
        }
    }
}
