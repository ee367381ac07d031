/*
 * Full-screen transparent activity that ignores the back button and stays open until a BLE event
 * of type 14 with state 1 arrives or 30 seconds pass. It receives BLE events only while resumed,
 * registering in onResume and unregistering in onPause.
 */
package com.zalriro.squashspark.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.event.BleEventRegistry;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.uikit.utils.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;

public class TransparentActivity extends BaseActivity{
    private final Handler mHandler = new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_transparent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The delayed finish ends the screen after 30000 ms if no matching event has closed it
        // first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 30000);
    }

    @Override
    public void onPause() {
        super.onPause();
        BleEventRegistry.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BleEventRegistry.register(this);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback, so the delayed finish cannot run after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The empty body swallows back presses, leaving the timeout and the event as the only ways to
     * close.
     */
    @Override
    public void onBackPressed() {
    }

    @Subscribe
    public void onEventMainThread(BleEvent event) {
        switch (event.type) {
            case 14:
                if(event.state == 1)
                    finish();
                break;
        }
    }
}
