/*
 * Base fragment that inflates the layout from getLayoutId, binds views with ButterKnife, and runs
 * initView then initData once for each created view. Visibility hints drive onVisible and
 * onInvisible, and onVisible retries the lazy load, which does nothing once it has run. Subclasses
 * can also set up a TitleBar found in the layout and register for EventBus events, which are
 * unregistered when the view is destroyed.
 */
package com.zalriro.squashspark.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类：标题栏、懒加载及事件总线注册
 */
public abstract class BaseFragment extends Fragment implements TitleBar.OnTopTitleClickListener {
    /**
     * 是否已注册事件总线
     */
    private boolean eventBusRegistered = false;
    Unbinder unbinder;
    protected LayoutInflater inflater;

    /**界面控件初始化*/
    protected abstract void initView();
    /**逻辑数据初始化*/
    protected abstract void initData();
    /**获取布局*/
    protected abstract int getLayoutId();
    /**
     * Holds the last visibility hint passed through setUserVisibleHint.
     */
    protected boolean visible;

    /***********************************统一界面管理***********************************/
    protected View rootView;
    private TitleBar titleBar;

    public void setTitleColor2(int color){
        if(titleBar != null)
            titleBar.setTitleColor(color);
    }
    public void setTitle2(String title){
        if(titleBar != null)
            titleBar.setTitle(title);
    }

    protected void initTitleBar(String title, @DrawableRes int left, @DrawableRes int right) {
        if (titleBar == null) {
            // The bar is looked up and set up only on the first call. Later calls keep its title
            // and icons and only re-register the click listener. A layout without a titleBar view
            // makes the method return without doing anything.
            titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
            if (titleBar == null) return;
            titleBar.setTitle(title);
            // A drawable id of 0 hides that side's icon instead of setting one.
            if (left != 0) titleBar.setImageLeft(left);
            else titleBar.getImageLeft().setVisibility(View.GONE);

            if (right!= 0)titleBar.setImageRight(right);
            else titleBar.getImageRight().setVisibility(View.GONE);

            // Color 0 is fully transparent, so the bar starts with no background.
            setTitleBackground(0);
        }

        titleBar.setTopTitleClickListener(this);
    }

    @Override
    public void onLeftClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onRightClick() {
        //子类实现
    }

    protected void setTitleBackground(int color) {
        if(titleBar != null)
            titleBar.setBackgroundColor(color);
    }


    /***********************系统生命周期管理*************************/
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sends a visible hint again once the activity exists, so onVisible also runs for a
        // fragment that was marked visible earlier.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // A new view is inflated only when none is kept. onDestroyView clears rootView, so each
        // view creation inflates again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);

        // Setting needsLoad just before lazyLoad makes initView and initData run here.
        needsLoad = true;
        lazyLoad();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Does nothing unless registerEventBus was called.
        unregisterEventBus(); //如果不用注册就不走
        unbinder.unbind();
        // Once rootView is cleared, lazyLoad returns early until a new view is created.
        rootView = null;
    }

    /**
     * 横屏切换或者回收被系统回收时保存状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

    /***********************************懒加载***********************************/
    protected boolean needsLoad; //是否需要重新加载

    /**
     * 从不可见切换为可见
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 从可见切换为不可见
     */
    protected void onInvisible() {}

    /**
     * 只有needsLoad为true且rootView != null时才开始加载数据
     */
    protected void lazyLoad() {
        if (!needsLoad || rootView == null) {
            return;
        }
        // 填充各控件的数据
        needsLoad = false;
        initView();
        initData();
    }

    public void registerEventBus() {
        // The flag keeps repeated calls from registering this fragment with EventBus twice.
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    public void unregisterEventBus() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }
}
