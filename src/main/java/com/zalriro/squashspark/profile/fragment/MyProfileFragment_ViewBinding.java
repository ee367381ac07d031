/*
 * Connects MyProfileFragment's annotated fields and click methods to views in its inflated layout
 * and removes them on unbind. Each clickable view is looked up once, cast to the field's type when
 * the fragment also keeps it as a field, given a debouncing listener that calls the matching
 * method, and kept in a private field so unbind can detach that listener. unbind nulls the
 * fragment's fields, detaches the listeners and drops the target, so a second call throws.
 */
package com.zalriro.squashspark.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.widget.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyProfileFragment_ViewBinding<T extends MyProfileFragment> implements Unbinder {
    /**
     * A null target marks the bindings as released; unbind clears it last.
     */
    protected T target;
    /**
     * Views kept only so unbind can remove their click listeners; this binding holds them until
     * then.
     */
    private View editProfileView;
    private View shoesView;
    private View trainView;
    private View gameView;
    private View historyView;
    private View sensorView;
    private View racquetView;
    private View videoListView;

    /**
     * Runs on the UI thread; a lookup throws if its id is absent from source, and a cast throws if
     * the view has another type, naming the field or method in the message.
     */
    @UiThread
    public MyProfileFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;

        // One lookup serves as both the field and the click target, so both refer to the same
        // view.
        view = Utils.findRequiredView(source, R.id.btn_edit_profile, "field 'btnEditProfile' and method 'editProfile'");
        target.btnEditProfile = Utils.castView(view, R.id.btn_edit_profile, "field 'btnEditProfile'", Button.class);
        editProfileView = view;
        // ButterKnife's debouncing listener ignores clicks that come before the previous click's
        // post-back re-enables it, so a rapid double tap calls editProfile once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editProfile();
            }
        });


        target.tvTrain = Utils.findRequiredViewAsType(source, R.id.tv_train, "field 'tvTrain'", TextView.class);


        target.tvTrainValue = Utils.findRequiredViewAsType(source, R.id.tv_train_value, "field 'tvTrainValue'", TextView.class);


        // The same find, cast, remember and listen steps repeat for the train, game, history,
        // sensor, racquet and shoes rows; the method named in the message is the one the listener
        // calls.
        view = Utils.findRequiredView(source, R.id.rl_train, "field 'rlTrain' and method 'jumpTrainningReports'");


        target.rlTrain = Utils.castView(view, R.id.rl_train, "field 'rlTrain'", RelativeLayout.class);


        trainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpTrainningReports();
            }
        });


        target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);


        target.tvGameValue = Utils.findRequiredViewAsType(source, R.id.tv_game_value, "field 'tvGameValue'", TextView.class);


        view = Utils.findRequiredView(source, R.id.rl_game, "field 'rlGame' and method 'jumpGemeReports'");


        target.rlGame = Utils.castView(view, R.id.rl_game, "field 'rlGame'", RelativeLayout.class);


        gameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpGemeReports();
            }
        });


        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);


        view = Utils.findRequiredView(source, R.id.rl_history, "field 'rlHistory' and method 'jumpHistoryData'");


        target.rlHistory = Utils.castView(view, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);


        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpHistoryData();
            }
        });


        view = Utils.findRequiredView(source, R.id.rl_sensor, "field 'rlSensor' and method 'jumpSensor'");


        target.rlSensor = Utils.castView(view, R.id.rl_sensor, "field 'rlSensor'", RelativeLayout.class);


        sensorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpSensor();
            }
        });


        view = Utils.findRequiredView(source, R.id.rl_raquet, "field 'rlRaquet' and method 'jumpSettingsRacquet'");


        target.rlRaquet = Utils.castView(view, R.id.rl_raquet, "field 'rlRaquet'", RelativeLayout.class);


        racquetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpSettingsRacquet();
            }
        });


        view = Utils.findRequiredView(source, R.id.rl_shose, "field 'rlShose' and method 'jumpSettingsShoes'");


        target.rlShose = Utils.castView(view, R.id.rl_shose, "field 'rlShose'", RelativeLayout.class);


        shoesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpSettingsShoes();
            }
        });


        target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);


        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);


        // The pull-to-refresh layout and scroll view get no listener here; the fragment's initView
        // sets up how they behave.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);

        // The fragment has no field for the video list row, so it is bound only for its click and
        // can be reached for cleanup only through videoListView.
        videoListView = view = Utils.findRequiredView(source, R.id.rl_videoList, "method 'jumpVideoList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpVideoList();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.btnEditProfile = null;
        target.tvTrain = null;
        target.tvTrainValue = null;
        target.rlTrain = null;
        target.tvGame = null;
        target.tvGameValue = null;
        target.rlGame = null;
        target.tvHistory = null;
        target.rlHistory = null;
        target.rlSensor = null;
        target.rlRaquet = null;
        target.rlShose = null;
        target.civHeader = null;
        target.tvName = null;
        target.swipeLayout = null;
        target.scrollView = null;

        // Each listener holds a reference to target, so detaching it stops a view that outlives
        // the binding from keeping the fragment reachable.
        editProfileView.setOnClickListener(null);
        editProfileView = null;
        trainView.setOnClickListener(null);
        trainView = null;
        gameView.setOnClickListener(null);
        gameView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        sensorView.setOnClickListener(null);
        sensorView = null;
        racquetView.setOnClickListener(null);
        racquetView = null;
        shoesView.setOnClickListener(null);
        shoesView = null;
        videoListView.setOnClickListener(null);
        videoListView = null;

        this.target = null;
    }
}
