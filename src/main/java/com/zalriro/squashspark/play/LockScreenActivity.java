/*
 * A lock-style screen that keeps the display bright until the user slides to unlock. onCreate
 * fades in the background and slider, hooks the slider's unlock callback to unlock, and acquires a
 * screen-bright wake lock. onResume and onPause acquire and release that lock so it is held only
 * while the screen is in the foreground, and onDestroy releases it once more. The back button is
 * disabled, so the slider is the only way out.
 */
package com.zalriro.squashspark.play;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.uikit.utils.StatusBarUtils;
import com.zalriro.uikit.widget.SlideToUnlockView;

public class LockScreenActivity extends BaseActivity {

    @BindView(R.id.stuv_lock)
    SlideToUnlockView stuvLock;
    @BindView(R.id.background)
    ImageView background;

    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_screen;
    }

    private SlideToUnlockView.UnlockListener unlockListener = new SlideToUnlockView.UnlockListener() {
        @Override
        public void onUnlock() {
            unlock();
        }
    };

    /**
     * Left empty so Back cannot dismiss the lock screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The slider is hidden and the background cleared before finishing, so no lock UI shows during
     * the exit.
     */
    private void unlock() {
        stuvLock.setVisibility(View.GONE);
        background.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setColor(this, Color.TRANSPARENT);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        stuvLock.setUnLockScreenListener(unlockListener);
        //获取电源管理器对象
        powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "wake");

        AlphaAnimation ga = new AlphaAnimation(0f, 1.0f);
        ga.setDuration(500);
        ga.setInterpolator(new AccelerateInterpolator());
        // One animation object drives both views, so the background and the slider fade in
        // together.
        background.setAnimation(ga);
        stuvLock.setAnimation(ga);
        stuvLock.unlock();

        // Not reference counted, so a single release frees the lock however many
        // times it was acquired.
        wakeLock.setReferenceCounted(false);
        //保持屏幕常亮
        wakeLock.acquire();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate's acquire as well; because the lock is not reference counted, this
        // second acquire adds no extra release requirement.
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        // Releasing on pause lets the screen turn off while this activity is in the background;
        // onResume takes the lock again.
        wakeLock.release();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        wakeLock.release();
        super.onDestroy();
    }
}
