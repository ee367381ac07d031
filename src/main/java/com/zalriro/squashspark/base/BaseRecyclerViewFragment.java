/*
 * Fragment base that shows R.layout.fragment_recycler with its RecyclerView bound to recycleView.
 * It leaves initView and initData empty for subclasses to override.
 */
package com.zalriro.squashspark.base;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalriro.squashspark.R;

/**
 * Description: 简单的recyclerView的Fragment
 */
public abstract class BaseRecyclerViewFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
