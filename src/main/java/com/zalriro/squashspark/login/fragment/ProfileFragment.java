/*
 * Shows the profile step of sign-in from layout frag_sign_in_profile, with five text views and a
 * Next button bound by id and Next routed to next(). The view setup, the data setup and next()
 * have empty bodies, so this fragment only displays the layout.
 */
package com.zalriro.squashspark.login.fragment;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.BaseFragment;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_handed)
    TextView tvHanded;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sign_in_profile;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_next)
    public void next() {

    }
}
