/*
 * Shows the settings menu, where most rows open another screen and the others clear the cache or
 * log out. postCacheSize measures the cache on a background thread and posts the size as a sticky
 * TextHolder, which getCacheSize writes into tvCache on the main thread. This measurement runs
 * when data is first loaded and again after every cache clear. The User passed to newInstance is
 * read in initView and forwarded only to the profile editor. Logout removes the push alias, clears
 * account and application state and opens WelcomeActivity.
 */
package com.zalriro.squashspark.profile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.beans.TextHolder;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.login.WelcomeActivity;
import com.zalriro.squashspark.profile.AboutActivity;
import com.zalriro.squashspark.profile.AccountActivity;
import com.zalriro.squashspark.profile.EditProfileActivity;
import com.zalriro.squashspark.profile.EquipmentActivity;
import com.zalriro.squashspark.profile.PracyActivity;
import com.zalriro.squashspark.profile.UnitMeasureActivity;
import com.zalriro.squashspark.profile.UserFeedbackActivity;
import com.zalriro.squashspark.profile.util.CacheManager;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseFragment {
    @BindView(R.id.tv_profile)
    TextView tvProfile;
    @BindView(R.id.rl_profile)
    RelativeLayout rlProfile;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.tv_units)
    TextView tvUnits;
    @BindView(R.id.rl_units)
    RelativeLayout rlUnits;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;
    @BindView(R.id.rl_user_feedback)
    RelativeLayout rlUserFeedback;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;
    /**
     * Read from the "user" argument in initView and passed only to EditProfileActivity; it can be
     * null.
     */
    private User user;

    public static SettingsFragment newInstance(User user) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Computes the cache size off the main thread and posts it as a sticky event.
    private void postCacheSize() {
        // Any exception, including a null getActivity after the fragment is detached, is
        // swallowed, so tvCache keeps its previous text. The sticky post keeps the latest size in
        // EventBus for later subscribers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EventBus.getDefault()
                            .postSticky(new TextHolder(CacheManager.getCacheSize(getActivity()
                                    .getApplicationContext())));
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_settings;
    }

    @OnClick(R.id.rl_clear_cache)
    public void cleanCache() {
        // Clearing runs on the main thread before the new size is measured, so tvCache changes
        // only when the fresh TextHolder arrives.
        CacheManager.clearCache(getActivity().getApplicationContext());
        postCacheSize();
    }

    /**
     * As a sticky subscriber it also gets the last stored size on registration, so an earlier
     * value can show before the new one lands.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getCacheSize(TextHolder holder) {
        tvCache.setText(holder.getText());
    }

    @Override
    protected void initView() {
        user = getArguments().getParcelable("user");
    }

    @Override
    protected void initData() {
        // Because the size event is sticky, a result posted before registration would still be
        // delivered.
        registerEventBus();
        postCacheSize();
    }

    @OnClick(R.id.rl_about)
    public void jumpAbout() {
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    @OnClick(R.id.rl_account)
    public void jumpAccount() {
        startActivity(new Intent(getActivity(), AccountActivity.class));
    }

    /**
     * rl_equipment has no bound field; only its click is wired.
     */
    @OnClick(R.id.rl_equipment)
    public void jumpEquipment() {
        startActivity(new Intent(getActivity(), EquipmentActivity.class));
    }

    @OnClick(R.id.rl_profile)
    public void jumpProfile() {
        // The user goes along as an extra and may be null.
        startActivity(new Intent(getActivity(), EditProfileActivity.class).putExtra("user", user));
    }

    @OnClick(R.id.rl_units)
    public void jumpUnits() {
        startActivity(new Intent(getActivity(), UnitMeasureActivity.class));
    }

    @OnClick(R.id.rl_user_feedback)
    public void jumpUserFeedback() {
        startActivity(new Intent(getActivity(), UserFeedbackActivity.class));
    }

    @OnClick(R.id.rl_privacy)
    public void jumpWeb() {
        startActivity(new Intent(getActivity(), PracyActivity.class));
    }

    @OnClick(R.id.tv_log_out)
    public void logout() {
        AccountManager dataManager = new AccountManager(getContext());
        // The alias is removed asynchronously, and the callback only logs. Logout therefore
        // continues whatever the outcome, and the user ID is read before dataManager.logout() runs.
        PushAgent.getInstance(getContext()).deleteAlias(dataManager.getSettings().getUser().getID(),
                                                        "SS",
                                                        new UTrack.ICallBack() {
                                                            @Override
                                                            public void onMessage(boolean b, String s) {
                                                                Log.d("aaaa", "onMessage: 解除TAG===");
                                                            }
                                                        });
        // Account data is cleared before application state, and the current activity is not
        // finished here.
        dataManager.logout();
        SquashApplication.getInstance().logout();
        startActivity(new Intent(getContext(), WelcomeActivity.class));
    }
}
