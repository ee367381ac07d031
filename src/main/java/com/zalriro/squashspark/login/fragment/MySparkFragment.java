/*
 * Device screen of the sign-up flow, titled "my spark". Its next button opens DeviceSearchActivity
 * for a result. When that activity returns, the fragment replaces itself in fl_container with
 * EquipmentFragment. The title bar offers two ways out: the right text opens HomeActivity, and the
 * left image finishes the host activity.
 */
package com.zalriro.squashspark.login.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.home.HomeActivity;
import com.zalriro.squashspark.spark.DeviceSearchActivity;
import com.zalriro.squashspark.utils.FragmentUtils;
import com.zalriro.squashspark.view.CircleProgressBar;
import com.zalriro.squashspark.view.FontTextView;

public class MySparkFragment extends BaseFragment {
    @BindView(R.id.my_spark_tips)
    TextView mySparkTips;

    @BindView(R.id.custom_progressBar)
    CircleProgressBar customProgressBar;
    @BindView(R.id.tv_battery)
    FontTextView tvBattery;
    @BindView(R.id.tv_persent)
    TextView tvPersent;
    @BindView(R.id.rl_battery_bg)
    RelativeLayout rlBatteryBg;
    @BindView(R.id.tv_charging)
    TextView tvCharging;
    @BindView(R.id.tv_remaining)
    TextView tvRemaining;
    @BindView(R.id.device_battery_bg)
    RelativeLayout deviceBatteryBg;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.img_top_left)
    ImageView imgTopLeft;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;

    public static MySparkFragment newInstance() {
        return new MySparkFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sign_in_myspark;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_next)
        public void connect() {
        Intent intent = new Intent(getActivity(), DeviceSearchActivity.class);
        // Request code 100 is the value onActivityResult checks. Both places must use the same
        // number.
        startActivityForResult(intent,100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not inspected, so any return from DeviceSearchActivity with this
        // request code moves on to EquipmentFragment.
        if (requestCode==100){
            // FragmentUtils receives this fragment as the current one and a new EquipmentFragment
            // as its replacement in fl_container.
            FragmentUtils.switchFragment(getFragmentManager(),R.id.fl_container,this,EquipmentFragment.newInstance(),"");
        }else {
            // Results for any other request code go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("my spark");
        tvTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomeActivity.class));
            }
        });
        imgTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }


}
