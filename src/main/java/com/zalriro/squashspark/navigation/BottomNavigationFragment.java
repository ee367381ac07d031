/*
 * A five-tab bottom bar fragment that turns taps into navigation requests. bindTabs fills the five
 * tab views from a NavigationItem array, matched by position. initView wires each tab to onClick
 * and subscribes to the event bus. onClick drops rapid repeat taps and forwards only unchecked
 * tabs to the registered OnItemSelectedListener. openActivity launches a screen after a short
 * delay through a handler, which onDestroy clears, and showRedDot toggles the friends badge from
 * SettingsStore.
 */
package com.zalriro.squashspark.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.zalriro.blelibrary.utils.AgeCalculator;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.beans.VisibilityState;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomNavigationFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.navi_tab_friends)
    NavigationItemView naviTabFriends;
    @BindView(R.id.navi_tab_3d)
    NavigationItemView naviTab3d;
    @BindView(R.id.navi_tab_home)
    NavigationItemView naviTabHome;
    @BindView(R.id.navi_tab_play)
    NavigationItemView naviTabPlay;
    @BindView(R.id.navi_tab_my)
    NavigationItemView naviTabMy;

    private OnItemSelectedListener navigationListener;
    private NavigationItem[] tabs;

    private Handler handler = new Handler();

    /**
     * The launch is posted 50 ms later rather than run at once, and a null activity or target does
     * nothing. In mode 1 the intent carries "device" as true when the BLE server has a connection,
     * and the calling activity is finished after starting; any other mode only starts the target.
     */
    public void openActivity(final Activity activity,final Class<?> target,final int mode){
        if(activity != null && target != null){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(activity,target);
                    if(mode == 1)
                        intent.putExtra("device", SquashApplication.getInstance().bleServer.connection != null);
                    startActivity(intent);
                    if(mode == 1)
                        activity.finish();
                    activity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                }
            },50);
        }
    }

    /**
     * The array needs at least five entries, or an ArrayIndexOutOfBoundsException is thrown;
     * positions 0 to 4 map to friends, 3d, home, play and my in that order.
     */
    public void bindTabs(NavigationItem[] tabs){
        this.tabs = tabs;
        naviTabFriends.bindItem(tabs[0]);
        naviTab3d.bindItem(tabs[1]);
        naviTabHome.bindItem(tabs[2]);
        naviTabPlay.bindItem(tabs[3]);
        naviTabMy.bindItem(tabs[4]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_bottom_navi;
    }

    @Override
    protected void initView() {
        naviTabFriends.setOnClickListener(this);
        naviTab3d.setOnClickListener(this);
        naviTabHome.setOnClickListener(this);
        naviTabPlay.setOnClickListener(this);
        naviTabMy.setOnClickListener(this);

        // With the sticky subscription below, registering delivers the last posted VisibilityState
        // at once, so the badge is correct even if the event came before this fragment existed.
        registerEventBus();
    }

    @Override
    protected void initData() {

    }

    private long lastClickTime = 0;
    @Override
    public void onClick(View v) {
        // A tap within 1000 ms of an accepted one is dropped and resets lastClickTime to 0, so the
        // next tap always passes; taps at 0, 400 and 600 ms give accept, drop, accept.
        if (lastClickTime != 0 && (AgeCalculator.now() - lastClickTime < 1000)) { //1秒内不可重复点击
            lastClickTime = 0;
            return;
        }
        lastClickTime = AgeCalculator.now();

        if(v instanceof NavigationItemView){
            NavigationItemView selectedItem = (NavigationItemView) v;
            // Tapping the tab that is already checked does nothing, so the current screen is not
            // reopened.
            if(!selectedItem.isChecked() && navigationListener != null){
                navigationListener.onItemSelected(selectedItem.getTargetClass(),selectedItem.getIndex());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the queue discards any launch still pending from openActivity, so no activity
        // starts after this fragment is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    public void setOnNavigationItemSelectedListener(OnItemSelectedListener listener){
        this.navigationListener = listener;
    }

    /**
     * The listener receives the tab's target activity class and its position index.
     */
    public interface OnItemSelectedListener{

        void onItemSelected(Class<?> targetActivity,int index);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true
    )
    public void showRedDot(VisibilityState stele){
        // A hidden state leaves the badge as it was; only a visible state re-reads the stored
        // message flag.
        if(stele.getVisible()){
            SettingsStore store = new SettingsStore(getContext());
            if(store.hasMessage()){
                naviTabFriends.setDotVisible(true);
            }else{
                naviTabFriends.setDotVisible(false);
            }
        }
    }

}
