/*
 * Shows the logged-in user's profile: avatar, name and training, game and swing counts loaded
 * through AccountManager, plus rows that open related screens. initView registers for events and
 * sets up the title bar and pull-to-refresh header, and initData starts the first load.
 * Pull-to-refresh and an enabled ToggleState event run the same load again. On success the User is
 * kept and userLoaded is set; most navigation handlers do nothing until then, and several pass
 * that user or its parts to the next screen, while the video list and sensor rows work without it.
 */
package com.zalriro.squashspark.profile.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.beans.ToggleState;
import com.zalriro.squashspark.data.api.model.SportInfo;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.home.TrainHistoryActivity;
import com.zalriro.squashspark.play.VideoListActivity;
import com.zalriro.squashspark.profile.EditProfileActivity;
import com.zalriro.squashspark.profile.GameReportsActivity;
import com.zalriro.squashspark.profile.HistoricalDataActivity;
import com.zalriro.squashspark.profile.RacketSettingsActivity;
import com.zalriro.squashspark.profile.SettingsActivity;
import com.zalriro.squashspark.profile.ShoesSettingsActivity;
import com.zalriro.squashspark.spark.DeviceSearchActivity;
import com.zalriro.squashspark.spark.MySparkActivity;
import com.zalriro.squashspark.utils.DensityUtils;
import com.zalriro.squashspark.utils.glide.GlideHelper;
import com.zalriro.uikit.widget.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyProfileFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.btn_edit_profile)
    Button btnEditProfile;
    @BindView(R.id.tv_train)
    TextView tvTrain;
    @BindView(R.id.tv_train_value)
    TextView tvTrainValue;
    @BindView(R.id.rl_train)
    RelativeLayout rlTrain;
    @BindView(R.id.tv_game)
    TextView tvGame;
    @BindView(R.id.tv_game_value)
    TextView tvGameValue;
    @BindView(R.id.rl_game)
    RelativeLayout rlGame;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.rl_sensor)
    RelativeLayout rlSensor;
    @BindView(R.id.rl_raquet)
    RelativeLayout rlRaquet;
    @BindView(R.id.rl_shose)
    RelativeLayout rlShose;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;

    private UserDao userManager;
    @BindView(R.id.tv_name)
    TextView tvName;
    private AccountManager profileManager;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    private User user;
    /**
     * Set by the first successful load and never cleared; it gates the handlers that need profile
     * data.
     */
    private boolean userLoaded;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    public MyProfileFragment() {
        // Required empty public constructor
    }

    public static MyProfileFragment newInstance() {
        MyProfileFragment fragment = new MyProfileFragment();
        return fragment;
    }

    /**
     * Loads the user asynchronously; both outcomes call refreshComplete, so the pull header closes
     * whether or not the request succeeds. On success the avatar shows a placeholder while it
     * loads, and the three summary rows are built from the user's SportInfo counts joined with
     * localized unit strings.
     */
    private void loadUserInfo() {
        profileManager.loadUserInfo(new ResultCallback<User>() {
            @Override
            public void onResult(User loadedUser) {
                swipeLayout.refreshComplete();
                MyProfileFragment.this.userLoaded = true;
                MyProfileFragment.this.user = loadedUser;
                GlideHelper.with(getContext()).load(loadedUser.getIcon()).placeholder(R.drawable.def_header).into(civHeader);
                tvName.setText(loadedUser.getFirstName() + " " + loadedUser.getLastName());
                SportInfo sportInfo = loadedUser.getSportInfo();
                tvTrainValue.setText(sportInfo.getTrainTimes() + " " + getString(R.string.train_sess));
                // The game row puts wins after a slash: 12 games and 5 wins give the played count
                // and label, a slash, then the win count and label.
                tvGameValue.setText(sportInfo.getPlayTimes() + " " + getString(R.string.game_played) + "/" + sportInfo.getPlayWinTimes() + " " + getString(R.string.win));
                tvHistory.setText(sportInfo.getTotalSwings() + " " + getString(R.string.swings));

            }

            // An error leaves the shown values, user and userLoaded unchanged.
            @Override
            public void onError(String errCode, String errMsg) {
                swipeLayout.refreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_profile;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        // Opens settings with the loaded user attached; taps are ignored until the first load
        // succeeds.
        if (userLoaded) {
            startActivity(new Intent(getActivity(), SettingsActivity.class).putExtra("user", user));
        }
    }

    @Override
    protected void initView() {
        // Registering is what lets refreashData receive ToggleState events.
        registerEventBus();
        initTitleBar(getString(R.string.my_profile), 0, R.drawable.ic_tab_settings);
        profileManager = new AccountManager(getContext());
        userManager = profileManager.getSettings();
        // A pull starts a refresh only when the scroll view can't scroll further up; otherwise the
        // gesture scrolls the content.
        swipeLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header);
            }
        });

        // A material-style spinner header in two colours, full width with wrap-content height,
        // padded 15dp above and 10dp below; it is also added as a UI handler so it follows the
        // pull state.
        MaterialHeader header = new MaterialHeader(getContext());
        int[] colors = new int[]{ContextCompat.getColor(getContext(), R.color.window_black_deep),
                ContextCompat.getColor(getContext(), R.color.window_black_light)};
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DensityUtils.dpToPx(getContext(), 15), 0, DensityUtils.dpToPx(getContext(), 10));
        header.setPtrFrameLayout(swipeLayout);
        swipeLayout.setHeaderView(header);
        // Resistance 1.7 makes the header move less than the finger, and the ratio sets the pull
        // distance, relative to header height, needed to start a refresh.
        swipeLayout.setResistance(1.7f);
        swipeLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        swipeLayout.setDurationToClose(1000);
        swipeLayout.addPtrUIHandler(header);
        swipeLayout.setDurationToCloseHeader(1500);
        swipeLayout.setPullToRefresh(false);
        // The header stays open during the refresh until loadUserInfo calls refreshComplete.
        swipeLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    protected void initData() {
        loadUserInfo();
    }


    @OnClick(R.id.btn_edit_profile)
    public void editProfile() {
        if (userLoaded) {
            startActivity(new Intent(getActivity(), EditProfileActivity.class).putExtra("user", user));
        }
    }


    @OnClick(R.id.rl_train)
    public void jumpTrainningReports() {
        if (userLoaded) {
            startActivity(new Intent(getActivity(), TrainHistoryActivity.class));
        }
    }

    @OnClick(R.id.rl_game)
    public void jumpGemeReports() {
        if (userLoaded) {
            startActivity(new Intent(getActivity(), GameReportsActivity.class));
        }
    }

    @OnClick(R.id.rl_history)
    public void jumpHistoryData() {
        if (userLoaded) {
            startActivity(new Intent(getActivity(), HistoricalDataActivity.class));
        }
    }

    @OnClick(R.id.rl_shose)
    public void jumpSettingsShoes() {
        if (userLoaded) {
            // Passes the loaded user's shoes to the shoe settings screen; the racquet row passes
            // the racket the same way.
            startActivity(new Intent(getActivity(), ShoesSettingsActivity.class).putExtra("shoes", user.getShoes()));
        }
    }

    @OnClick(R.id.rl_raquet)
    public void jumpSettingsRacquet() {
        if (userLoaded) {
            startActivity(new Intent(getActivity(), RacketSettingsActivity.class).putExtra("racquet", user.getRacket()));
        }
    }

    @OnClick(R.id.rl_videoList)
    public void jumpVideoList() {
        startActivity(new Intent(getActivity(), VideoListActivity.class));
    }

    @OnClick(R.id.rl_sensor)
    public void jumpSensor() {
        // Opens the device screen when the BLE server has a connection object, and the device
        // search screen when it has none.
        if (SquashApplication.getInstance().bleServer.connection != null) {
            startActivity(new Intent(getActivity(), MySparkActivity.class));
        } else {
            startActivity(new Intent(getActivity(), DeviceSearchActivity.class));
        }
    }

    /**
     * Used by the pull handler and the event subscriber; each call starts a new request even if
     * one is already running.
     */
    @Override
    public void onRefresh() {
        loadUserInfo();
    }

    /**
     * Runs on the main thread; events whose getEnabled() is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreashData(ToggleState event) {
        if (event.getEnabled()) {
            onRefresh();
        }
    }
}
