package com.zalriro.squashspark.friends.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.data.api.model.FriendInfo;
import com.zalriro.squashspark.data.api.model.FriendInfoBean;
import com.zalriro.squashspark.data.api.model.Racket;
import com.zalriro.squashspark.data.api.model.Shoes;
import com.zalriro.squashspark.data.api.model.SportInfo;
import com.zalriro.squashspark.friends.FriendSettingsActivity;
import com.zalriro.squashspark.friends.SimpleInfoActivity;
import com.zalriro.squashspark.home.TrainHistoryActivity;
import com.zalriro.squashspark.profile.GameReportsActivity;
import com.zalriro.squashspark.profile.HistoricalDataActivity;
import com.zalriro.squashspark.utils.LabelMapper;
import com.zalriro.squashspark.utils.glide.GlideHelper;
import com.zalriro.uikit.widget.CircleImageView;

/**
 * 学员信息
 */

public class StudentProfieFragment extends BaseFragment {

    private String userId;
    private FriendInfoBean friendInfoBean;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_edit_profile)
    Button btnEditProfile;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_train)
    TextView tvTrain;
    @BindView(R.id.tv_train_value)
    TextView tvTrainValue;
    @BindView(R.id.rl_train)
    RelativeLayout rlTrain;
    @BindView(R.id.tv_game)
    TextView tvGame;
    @BindView(R.id.tv_game_value)
    TextView tvGameValue;
    @BindView(R.id.rl_game)
    RelativeLayout rlGame;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.rl_personal)
    RelativeLayout rlPersonal;
    @BindView(R.id.civ_raquect)
    CircleImageView civRaquect;
    @BindView(R.id.tv_racquet_title)
    TextView tvRacquetTitle;
    @BindView(R.id.tv_racquet_model)
    TextView tvRacquetModel;
    @BindView(R.id.civ_shoes)
    CircleImageView civShoes;
    @BindView(R.id.tv_shoes_title)
    TextView tvShoesTitle;
    @BindView(R.id.tv_shoes_model)
    TextView tvShoesModel;
    @BindView(R.id.tv_racquet_params)
    TextView tvRacquetParams;

    /**
     * The argument keys "FriendInfoBean" and "userID" must match the keys read back in initView.
     */
    public static StudentProfieFragment newInstance(FriendInfoBean friendInfoBean, String userID) {
        StudentProfieFragment fragment = new StudentProfieFragment();
        Bundle args = new Bundle();
        args.putParcelable("FriendInfoBean", friendInfoBean);
        args.putString("userID", userID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_student_profile;
    }

    @Override
    protected void initView() {
        // Without a bean the views keep their layout defaults and userId stays unset, so the
        // training, game and history screens get no user id.
        friendInfoBean = getArguments().getParcelable("FriendInfoBean");
        if (friendInfoBean == null) {
            return;
        }
        userId = getArguments().getString("userID");
        // Info, user info, sport info, racket and shoes are all dereferenced with no null checks,
        // so the bean must carry every one of them.
        FriendInfoBean.Info info = friendInfoBean.getInfo();
        FriendInfo userInfo = info.getUserInfo();
        // The same drawable is used as placeholder and error image, so the default header shows
        // while loading and also when the load fails.
        GlideHelper.with(getContext()).load(userInfo.getIcon())
                .placeholder(R.drawable.def_header)
                .errorRes(R.drawable.def_header)
                .into(civHeader);
        tvAddress.setText(userInfo.getAddress());
        tvName.setText(userInfo.getUserName());
        tvMale.setText(LabelMapper.getGenderLabel(userInfo.getGender(),getContext()));
        tvAge.setText(userInfo.getAge());
        tvEmail.setText(userInfo.getEmail());
        // The edit button is reused here as a label; this screen only shows it with the
        // your_student text.
        btnEditProfile.setText(getString(R.string.your_student));

        SportInfo sportInfo = info.getSportInfo();
        // For example, 12 training sessions show as "12 " followed by the train_sess string.
        tvTrainValue.setText(sportInfo.getTrainTimes() + " " + getString(R.string.train_sess));
        // For example, 8 games with 5 wins show as "8 <game_played>/5 <win>", the plays before the
        // slash and the wins after it.
        tvGameValue.setText(sportInfo.getPlayTimes() + " " + getString(R.string.game_played)
                + "/" + sportInfo.getPlayWinTimes() + " " + getString(R.string.win));
        tvHistory.setText(sportInfo.getTotalSwings() + " " + getString(R.string.swings));

        Racket racket = info.getRacket();
        tvRacquetTitle.setText(racket.getBrand());
        tvRacquetModel.setText(racket.getModel());
        tvRacquetParams.setText(LabelMapper.getRacquetLabel(racket.getRacketSelection(),getContext()));
        GlideHelper.with(getContext()).load(racket.getPicUrl())
                .placeholder(R.drawable.ic_def_raquect)
                .errorRes(R.drawable.ic_def_raquect)
                .into(civRaquect);
        Shoes shoes = info.getShoes();
        tvShoesTitle.setText(shoes.getBrand());
        tvShoesModel.setText(shoes.getModel());
        GlideHelper.with(getContext()).load(shoes.getPicUrl())
                .placeholder(R.drawable.ic_def_shoes)
                .errorRes(R.drawable.ic_def_shoes)
                .into(civShoes);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.back)
    public void back() {
        getActivity().finish();
    }


    /**
     * Passes the user info object itself as the extra, not the user id.
     */
    @OnClick(R.id.rl_personal)
    public void jumpSimpleInfromation() {
        startActivity(new Intent(getActivity(), SimpleInfoActivity.class).putExtra("user", friendInfoBean.getInfo().getUserInfo()));
    }

    @OnClick(R.id.rl_train)
    public void jumpTraining() {
        startActivity(new Intent(getActivity(), TrainHistoryActivity.class).putExtra("userID", userId));
    }

    @OnClick(R.id.rl_game)
    protected void jumpGame() {
        startActivity(new Intent(getActivity(), GameReportsActivity.class).putExtra("userID", userId));
    }

    @OnClick(R.id.rl_history)
    public void jumpHistroyDatas() {
        startActivity(new Intent(getActivity(), HistoricalDataActivity.class).putExtra("userID",userId));
    }

    /**
     * Type 2 and the user id travel with the user info; FriendSettingsActivity reads these exact
     * extra keys.
     */
    @OnClick(R.id.iv_settings)
    public void setReletive(){
        startActivity(new Intent(getActivity(), FriendSettingsActivity.class)
                .putExtra("user",friendInfoBean.getInfo().getUserInfo())
                .putExtra("type",2)
                .putExtra("userID",userId));
    }
}
