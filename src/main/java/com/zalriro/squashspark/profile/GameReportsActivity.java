/*
 * Shows game reports for the user ID from the intent and lets the user filter them by date. On
 * creation it requests play dates from the sports API with a signed URL built from the stored
 * user's token and ID. It keeps that response for the date picker and adds GameReportsFragment
 * unless one was restored. The filter button opens TrainDateActivity with those dates, and the
 * chosen date returns through onActivityResult and is passed to the fragment.
 */
package com.zalriro.squashspark.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.bean.DateBean;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.home.TrainDateActivity;
import com.zalriro.squashspark.profile.fragment.GameReportsFragment;
import com.zalriro.squashspark.utils.FragmentUtils;
import com.zalriro.squashspark.utils.Md5Hasher;

/**
 * 比赛统计报告
 */

public class GameReportsActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the date picker's result.
     */
    public static int dateRequestCode =1;
    private SportsApiImpl sportsApi = new SportsApiImpl();

    private GameReportsFragment reportsFragment;

    /**
     * Filled asynchronously by the play-dates callback; until that succeeds it is null, and the
     * picker is started with a null Date extra.
     */
    private DateBean selectedDate;
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.game_rep),R.drawable.ic_back,R.drawable.ic_fiflter);
        user = UserDao.getInstance(this).getUser();
        String selectedID = getIntent().getStringExtra("userID");

        // The stored user is dereferenced here, so this screen expects a user to be saved already.
        String url = Md5Hasher.buildSignedUrl("SportCon/getPlayDates",user.getToken(),user.getID());
        sportsApi.getTrainDates(url, new IApiCallbackListener<ApiResponse<DateBean>>() {
            @Override
            public void onFailure(String errCode, String message) {

            }

            @Override
            public void onSuccess(ApiResponse<DateBean> response) {
                selectedDate = response.errDesc;
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            reportsFragment = GameReportsFragment.newInstance(selectedID);
            FragmentUtils.addFragment(fm,R.id.fl_container,reportsFragment);
        } else {
            // The restored fragment is kept so later date results still reach the instance on
            // screen.
            reportsFragment = (GameReportsFragment) fragment;
        }
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(this, TrainDateActivity.class);
        intent.putExtra("Date",selectedDate);
        // The result comes back to onActivityResult tagged with dateRequestCode.
        startActivityForResult(intent, dateRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick is ignored and leaves the fragment's date unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == dateRequestCode) {
                String date = data.getExtras().getString("Date");
                reportsFragment.setDate(date);
            }
        }
    }
}
