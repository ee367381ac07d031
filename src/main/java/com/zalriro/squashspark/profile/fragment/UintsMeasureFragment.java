/*
 * Lets the user pick imperial (unit 0) or metric (unit 1) with two radio buttons, each also
 * selectable by tapping its row. Every checked change goes through onCheckedChanged, which
 * unchecks the other button and calls saveUnit. saveUnit sends the choice to the server, stores it
 * in SettingsStore and closes the screen on success. The ignoreNextCheck flag lets the fragment
 * move the buttons itself, at start-up and after a failed save, without that move being sent as a
 * new choice.
 */
package com.zalriro.squashspark.profile.fragment;

import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.dialog.LoadingDialog;

/**
 * Unit Measure Fragment
 */

public class UintsMeasureFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rb_imperial)
    RadioButton rbImperial;
    @BindView(R.id.rl_imperial)
    RelativeLayout rlImperial;
    @BindView(R.id.rb_metric)
    RadioButton rbMetric;
    @BindView(R.id.rl_metric)
    RelativeLayout rlMetric;

    /**
     * Starts true so the first checked change, such as the one initData makes to show the stored
     * unit, is not sent to the server.
     */
    private boolean ignoreNextCheck = true;

    AccountManager profileApi;

    SettingsStore unitPreference;


    public static UintsMeasureFragment newInstance() {
        UintsMeasureFragment fragment = new UintsMeasureFragment();
        return fragment;
    }

    private void saveUnit(final int unit) {
        if (ignoreNextCheck) {
            ignoreNextCheck = false;
        } else {
            LoadingDialog dialog = LoadingDialog.newInstance();
            dialog.show(getChildFragmentManager(), "");
            profileApi.saveUnitMeasure(unit + "", new ResultCallback<String>() {
                @Override
                public void onResult(String s) {
                    // The preference is written only after the server accepts the value, so
                    // onError can still read the old unit to revert to.
                    unitPreference.setUnit(unit);
                    dialog.dismiss();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                @Override
                public void onError(String code, String description) {
                    dialog.dismiss();
                    // Skips the revert and the toast once the fragment is detached.
                    if (getActivity() == null) {
                        return;
                    }
                    // The buttons go back to the stored unit. Example: stored 0, the user taps
                    // metric and the request fails; the flag is set, useImperial checks imperial,
                    // that change calls saveUnit(0), which only clears the flag, so no second
                    // request goes out.
                    ignoreNextCheck = true;
                    if (unitPreference.getUnit() == 0) {
                        useImperial();
                    } else {
                        useMetric();
                    }
                    Toast.makeText(getContext(), description, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_unit_measure;
    }

    @Override
    protected void initView() {
        rbImperial.setOnCheckedChangeListener(this);
        rbMetric.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        unitPreference = new SettingsStore(getContext());
        profileApi = new AccountManager(getContext());
        if (unitPreference.getUnit() == 0) {
            rbImperial.setChecked(true);
            rbMetric.setChecked(false);
        } else {
            rbImperial.setChecked(false);
            rbMetric.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The default branch handles rb_metric, the only other button given this listener. Only
        // the newly checked button saves; the other button's uncheck arrives with b false and is
        // ignored.
        switch (compoundButton.getId()) {
            case R.id.rb_imperial:
                if (b) {
                    rbMetric.setChecked(false);
                    saveUnit(0);
                }
                break;
            default:
                if (b) {
                    rbImperial.setChecked(false);
                    saveUnit(1);
                }
                break;
        }

    }

    @OnClick(R.id.rl_imperial)
    public void useImperial() {
        rbImperial.setChecked(true);
        rbMetric.setChecked(false);
    }

    @OnClick(R.id.rl_metric)
    public void useMetric() {
        rbMetric.setChecked(true);
        rbImperial.setChecked(false);
    }

}
