/*
 * Lets the user pick one of four racquets, shown as rows with radio buttons, and keeps the choice
 * as a string index "0" to "3" in selection. The starting index, brand and model arrive in the
 * argument bundle from newInstance; initView restores the check mark, and onCheckedChanged keeps
 * the four buttons exclusive while updating selection. Tapping a row also stores that row's float
 * preference under "racquet". Next saves brand, model and selection through AccountManager and
 * opens LeadConnectActivity, and onDestroy posts the final selection on the default EventBus as a
 * LabelHolder.
 */
package com.zalriro.squashspark.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.beans.LabelHolder;
import com.zalriro.squashspark.login.LeadConnectActivity;
import com.zalriro.squashspark.profile.RacketSettingsActivity;
import com.zalriro.squashspark.utils.SharedPrefs;

/**
 * The fragment is both the row click listener and the radio checked listener, so every selection
 * change passes through onClick or onCheckedChanged.
 */
public class RacquetFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.racquet_one)
    RadioButton racquetOne;
    @BindView(R.id.rl_racquet_one)
    RelativeLayout rlRacquetOne;
    @BindView(R.id.racquet_two)
    RadioButton racquetTwo;
    @BindView(R.id.rl_racquet_two)
    RelativeLayout rlRacquetTwo;
    @BindView(R.id.racquet_three)
    RadioButton racquetThree;
    @BindView(R.id.rl_racquet_three)
    RelativeLayout rlRacquetThree;
    @BindView(R.id.racquet_four)
    RadioButton racquetFour;
    @BindView(R.id.rl_racquet_four)
    RelativeLayout rlRacquetFour;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * String index of the chosen racquet, "0" through "3". It starts from the argument, changes
     * whenever a radio becomes checked, and is the value that next() saves and onDestroy posts.
     */
    private String selection;
    private String brand;
    private String model;

    /**
     * Set in onAttach only when the host is a RacketSettingsActivity. initView reads isFirstLogin
     * from it, so it expects that host.
     */
    private RacketSettingsActivity racketActivity;


    /**
     * The three keys written here must match the keys initView reads back.
     */
    public static RacquetFragment newInstance(String racquet, String brand, String model) {
        RacquetFragment fragment = new RacquetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selection", racquet);
        bundle.putString("brand", brand);
        bundle.putString("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sign_in_racquet;
    }

    @Override
    protected void initView() {
        //单击
        rlRacquetOne.setOnClickListener(this);
        // The listeners are attached before the initial setChecked below, so restoring the saved
        // choice also runs through onCheckedChanged.
        rlRacquetTwo.setOnClickListener(this);
        rlRacquetThree.setOnClickListener(this);
        rlRacquetFour.setOnClickListener(this);
        racquetOne.setOnCheckedChangeListener(this);
        racquetTwo.setOnCheckedChangeListener(this);
        racquetThree.setOnCheckedChangeListener(this);
        racquetFour.setOnCheckedChangeListener(this);
        initTitleBar(getString(R.string.racquet_selection), R.drawable.ic_back, 0);
        selection = getArguments().getString("selection");
        brand = getArguments().getString("brand");
        model = getArguments().getString("model");
        // Next is made visible only on first login; otherwise it keeps the visibility set in the
        // layout.
        if (racketActivity.isFirstLogin)
            btnNext.setVisibility(View.VISIBLE);
        // Maps the argument string to an index. For example, "2" gives select 2, which checks
        // racquetThree; onCheckedChanged then sets selection to "2" again. Any other string leaves
        // select at -1, so no radio is checked and selection keeps that string.
        int select=-1;
        switch (selection) {
            case "0":
                select = 0;
                break;
            case "1":
                select = 1;
                break;
            case "2":
                select = 2;
                break;
            case "3":
                select = 3;
                break;
        }

        switch (select) {
            case 0:
                racquetOne.setChecked(true);
                break;
            case 1:
                racquetTwo.setChecked(true);
                break;
            case 2:
                racquetThree.setChecked(true);
                break;
            case 3:
                racquetFour.setChecked(true);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_next)
    public void next() {
        // Sends the current selection, which may differ from the argument, together with the brand
        // and model from newInstance. On success it opens LeadConnectActivity without finishing
        // the host.
        new AccountManager(getContext()).saveRacket(brand, model, selection, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                startActivity(new Intent(getActivity(), LeadConnectActivity.class));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The callback can arrive after the fragment has detached, so the toast is shown
                // only while a context is still available.
                if (getContext() != null)
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        // onAttach runs before the view setup that reads racketActivity. Any other host activity
        // leaves that field null.
        Activity activity = (Activity) context;
        if (activity instanceof RacketSettingsActivity)
            racketActivity = (RacketSettingsActivity) activity;
        super.onAttach(context);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a button turning on does anything: it unchecks the other three and records its
        // index (one "0", two "1", three "2", four "3"). Each uncheck calls this method again with
        // isChecked false, which does nothing, so the calls stop after one level.
        switch (buttonView.getId()) {
            case R.id.racquet_four:
                if (isChecked) {
                    racquetOne.setChecked(false);
                    racquetTwo.setChecked(false);
                    racquetThree.setChecked(false);
                    selection = "3";
                }
                break;
            case R.id.racquet_one:
                if (isChecked) {
                    racquetTwo.setChecked(false);
                    racquetThree.setChecked(false);
                    racquetFour.setChecked(false);
                    selection = "0";
                }
                break;
            case R.id.racquet_three:
                if (isChecked) {
                    racquetOne.setChecked(false);
                    racquetTwo.setChecked(false);
                    racquetFour.setChecked(false);
                    selection = "2";
                }
                break;
            case R.id.racquet_two:
                if (isChecked) {
                    racquetOne.setChecked(false);
                    racquetThree.setChecked(false);
                    racquetFour.setChecked(false);
                    selection = "1";
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A row tap checks that row's radio, unchecks the rest explicitly, and stores the row's
        // float under "racquet". The setChecked(true) also reaches onCheckedChanged, which updates
        // selection. Tapping a radio button directly updates selection but writes no preference.
        switch (view.getId()) {
            case R.id.rl_racquet_one:
                racquetOne.setChecked(true);
                racquetTwo.setChecked(false);
                racquetThree.setChecked(false);
                racquetFour.setChecked(false);
                SharedPrefs.getInstance(SquashApplication.getInstance()).putFloat("racquet",0.12F);
                break;
            case R.id.rl_racquet_two:
                racquetOne.setChecked(false);
                racquetTwo.setChecked(true);
                racquetThree.setChecked(false);
                racquetFour.setChecked(false);
                SharedPrefs.getInstance(SquashApplication.getInstance()).putFloat("racquet",0.145F);
                break;
            case R.id.rl_racquet_three:
                racquetOne.setChecked(false);
                racquetTwo.setChecked(false);
                racquetThree.setChecked(true);
                racquetFour.setChecked(false);
                SharedPrefs.getInstance(SquashApplication.getInstance()).putFloat("racquet",0.165F);
                break;
            case R.id.rl_racquet_four:
                racquetOne.setChecked(false);
                racquetTwo.setChecked(false);
                racquetThree.setChecked(false);
                racquetFour.setChecked(true);
                SharedPrefs.getInstance(SquashApplication.getInstance()).putFloat("racquet",0.18F);
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Posted before super.onDestroy on every destroy, whether or not Next was pressed, so
        // subscribers receive the last selection either way.
        EventBus.getDefault().post(new LabelHolder(selection));
        super.onDestroy();
    }
}
