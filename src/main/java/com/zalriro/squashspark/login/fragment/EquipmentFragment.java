/*
 * Runs a calibration screen that counts BLE calibration events into two circular progress bars, a
 * face count and a back count. onResume registers the fragment for BleEvent delivery and then
 * sends command byte 36 to the BLE server. onPause unregisters it, so events are counted only
 * while the fragment is resumed. Each qualifying event reads one bit of the server's current data
 * to pick a counter, and once both counters reach 10 HomeActivity is started. The counters are
 * instance fields, and nothing here resets them.
 */
package com.zalriro.squashspark.login.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.event.BleEventRegistry;
import com.zalriro.blelibrary.utils.BleByteUtils;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.home.HomeActivity;
import com.zalriro.squashspark.profile.EquipmentActivity;
import com.zalriro.squashspark.view.CircleProgressBar;

import org.greenrobot.eventbus.Subscribe;

public class EquipmentFragment extends BaseFragment {
    @BindView(R.id.cp_progress_foce)
    CircleProgressBar cpProgressFoce;
    @BindView(R.id.tv_text_face)
    TextView tvTextFace;
    @BindView(R.id.cp_progress_back)
    CircleProgressBar cpProgressBack;
    @BindView(R.id.tv_text_back)
    TextView tvTextBack;

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.img_top_left)
    ImageView imgTopLeft;

    @BindView(R.id.tv_top_right)
    TextView tvTopRight;

    /**
     * Both counters start at 0 and only ever increase, and the progress bars receive the same
     * values.
     */
    private int faceCount = 0;
    private int backCount = 0;

    public static EquipmentFragment newInstance() {
        return new EquipmentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_setting_equip;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("Equipment Calibration");
        imgTopLeft.setVisibility(View.GONE);
        // The back arrow is shown and the top-right HomeActivity shortcut hidden only when the
        // host is EquipmentActivity; in any other host the reverse holds.
        if (getActivity() instanceof EquipmentActivity) {
            tvTopRight.setVisibility(View.GONE);
            imgTopLeft.setVisibility(View.VISIBLE);
        }
        tvTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                startActivity(intent);
            }
        });
        imgTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Subscribe
    public void onEventMainThread(BleEvent event) {
        switch (event.type) {
            case 5:
                if (event.state == 1) {
                    //校准数据
                    String type = "" + (int) BleByteUtils.toBits(SquashApplication.getInstance().bleServer.currentInfo.getData()[10])[5];
                    // type is element 5 of BleByteUtils.toBits on byte 10 of the current data, as
                    // a string. "0" bumps the face counter (for example 3 becomes 4 and the label
                    // reads "4/"), "1" bumps the back counter, and any other value changes
                    // neither.
                    if (type.equals("0")) {
                        faceCount++;
                        tvTextFace.setText(faceCount + "/");
                        cpProgressFoce.setProgressWithAnimation(faceCount);
                    } else if (type.equals("1")) {
                        backCount++;
                        tvTextBack.setText(backCount + "/");
                        cpProgressBack.setProgressWithAnimation(backCount);
                    }
                    // The check runs on every type-5, state-1 event, so once both counts are at
                    // least 10, each further such event starts HomeActivity; the fragment is not
                    // finished here.
                    if (faceCount >= 10 && backCount >= 10) {
                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BleEventRegistry.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before sending the command lets events that follow it reach this handler.
        BleEventRegistry.register(this);
        SquashApplication.getInstance().bleServer.sendCommand((byte) 36);
    }
}
