/*
 * Serves as the entry screen. On each creation it first empties SportDetailDao, then reads the
 * saved user and SettingsStore to choose a route. If the first-login flag is set, or the token,
 * create time, hand or gender is empty, the login buttons animate in and the two jump handlers
 * open LoginActivity. Otherwise the container is hidden and HomeActivity opens after 1.5 seconds.
 */
package com.zalriro.squashspark.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.auth.init.SportDetailDao;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.home.HomeActivity;
import com.zalriro.uikit.utils.StatusBarUtils;

public class WelcomeActivity extends BaseActivity {

    private AccountManager accountRepo;
    private LinearLayout loginContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * Both jump handlers start the same LoginActivity and differ only in the "activity_id" extra:
     * "join_now" here and "sign_in" below.
     */
    public void jumpJoinNow(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("activity_id", "join_now");
        startActivity(intent);
    }

    public void jumpSignIn(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("activity_id", "sign_in");
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, 0);
        loginContainer = (LinearLayout) findViewById(R.id.ll_login_container);
        accountRepo = new AccountManager(this);

        // Runs before the routing check, so both the login path and the auto-skip path start with
        // SportDetailDao emptied.
        SportDetailDao.getInstance(this).deleteAll();

        // 第二次登录时，从这里自动跳到主界面
        User user = accountRepo.getSettings().getUser();
        String token = user.getToken();
        SettingsStore settingsStore = new SettingsStore(this);
        // TextUtils.isEmpty treats null and "" alike, so a profile missing any one of these four
        // values goes through login again.
        if (settingsStore.isFirstLogin() || TextUtils.isEmpty(token)
                || TextUtils.isEmpty(user.getCreateTime())
                || TextUtils.isEmpty(user.getHand())
                || TextUtils.isEmpty(user.getGender())) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_select_image_show);
            loginContainer.setAnimation(animation);
            animation.start();
        } else {
            loginContainer.setVisibility(View.GONE);
            // Calling finish() after starting HomeActivity removes this screen, so Back from home
            // does not return here.
            loginContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
                    finish();
                }
            }, 1500);
        }
    }

}
