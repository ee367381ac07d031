/*
 * Shows a friend's or coach's profile from a FriendInfoBean passed in the arguments: user details,
 * training and game counts, peak swing speed and shot strength, and racket and shoe equipment.
 * newInstance stores the bean and a user id in the Bundle, and initView reads them back, fills the
 * bound views and keeps the relation type and id in fields. The settings icon later forwards the
 * user info, that id and the relation type as an int to FriendSettingsActivity, so it depends on
 * initView having run with a non-null bean.
 */
package com.zalriro.squashspark.friends.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.data.api.model.FriendInfo;
import com.zalriro.squashspark.data.api.model.FriendInfoBean;
import com.zalriro.squashspark.data.api.model.Racket;
import com.zalriro.squashspark.data.api.model.Shoes;
import com.zalriro.squashspark.data.api.model.SportInfo;
import com.zalriro.squashspark.friends.FriendSettingsActivity;
import com.zalriro.squashspark.utils.LabelMapper;
import com.zalriro.squashspark.utils.UnitConverter;
import com.zalriro.squashspark.utils.glide.GlideHelper;
import com.zalriro.uikit.widget.CircleImageView;

public class FriendProfileFragment extends BaseFragment {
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
	@BindView(R.id.tv_train_value)
	TextView tvTrainValue;
	@BindView(R.id.tv_game_value)
	TextView tvGameValue;
	@BindView(R.id.tv_fast_swing)
	TextView tvFastSwing;
	@BindView(R.id.tv_strong_shot)
	TextView tvStrongShot;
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
	 * Relation code taken from the bean: "0" gets the friend label and "1" the coach label in
	 * initView. It is also sent as an int to the settings screen.
	 */
	private String relationType;
	private FriendInfoBean friendInfo;
	@BindView(R.id.iv_settings)
	ImageView ivSettings;
	@BindView(R.id.back)
	ImageView back;
	private String userId;

	/**
	 * The argument keys "FriendInfoBean" and "userID" must match the keys initView reads.
	 */
	public static FriendProfileFragment newInstance(FriendInfoBean bean, String userId) {
		FriendProfileFragment fragment = new FriendProfileFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("FriendInfoBean", bean);
		bundle.putString("userID", userId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@OnClick(R.id.back)
	public void back() {
		getActivity().finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.frag_friend_profile;
	}

	@Override
	protected void initView() {
		SettingsStore settingsStore = new SettingsStore(getContext());
		friendInfo = getArguments().getParcelable("FriendInfoBean");
		// With no bean in the arguments, every view keeps its layout content and userId and
		// relationType stay null.
		if (friendInfo != null) {
			userId = getArguments().getString("userID");
			relationType = friendInfo.getType();
			FriendInfoBean.Info info = friendInfo.getInfo();
			FriendInfo userInfo = info.getUserInfo();
			// Any code other than "0" or "1" leaves the button text and the email view as the
			// layout defines them.
			switch (relationType) {
				case "0":
					btnEditProfile.setText(R.string.your_friend);
					// INVISIBLE rather than GONE keeps the email's space, so the views around it
					// do not move.
					tvEmail.setVisibility(View.INVISIBLE);
					break;
				case "1":
					btnEditProfile.setText(R.string.your_coach);
					tvEmail.setText(userInfo.getEmail());
					break;
			}

			// Glide shows def_header while the icon loads and also when the load fails.
			GlideHelper.with(getContext()).load(userInfo.getIcon()).placeholder(R.drawable.def_header).errorRes(R.drawable.def_header)
					.into(civHeader);
			tvAddress.setText(userInfo.getAddress());
			tvName.setText(userInfo.getUserName());
			tvMale.setText(LabelMapper.getGenderLabel(userInfo.getGender(), getContext()));
			tvAge.setText(userInfo.getAge());

			SportInfo sportInfo = info.getSportInfo();
			tvTrainValue.setText(sportInfo.getTrainTimes());
			tvGameValue.setText(sportInfo.getPlayTimes());
			SpannableString spannableString;
			// Unit setting 0 shows the speed in miles per hour
			if (settingsStore.getUnit() == 0) {
				String connect = UnitConverter.kilometersToMilesRounded(Float.parseFloat(sportInfo.getMaxSpeed())) + "mph";
				spannableString = new SpannableString(connect);
				// The half-size span starts at the first "m", which is the unit because the digits
				// contain none. For example, if the conversion gave 62, the text is "62mph" and
				// indexes 2 to 5 ("mph") are drawn at half size.
				spannableString.setSpan(new RelativeSizeSpan(0.5f), connect.indexOf("m"), connect.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				// Otherwise the stored speed string is shown unchanged with "kph" appended, and
				// the unit is shrunk the same way.
				String connect = sportInfo.getMaxSpeed() + "kph";
				spannableString = new SpannableString(connect);
				spannableString.setSpan(new RelativeSizeSpan(0.5f), connect.indexOf("k"), connect.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tvFastSwing.setText(spannableString);

			// A strength of "850" becomes "850N", and the span covers index 3 to 4, so only the
			// unit is shrunk.
			String connect = sportInfo.getMaxStrength() + "N";
			spannableString = new SpannableString(connect);
			spannableString.setSpan(new RelativeSizeSpan(0.5f), connect.indexOf("N"), connect.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvStrongShot.setText(spannableString);

			Racket racket = info.getRacket();
			// An empty brand shows the text "unknown". An empty model hides the model line
			// entirely instead of leaving a blank row.
			if (racket.getBrand().equals(""))
				tvRacquetTitle.setText("unknown");
			else
				tvRacquetTitle.setText(racket.getBrand());
			tvRacquetModel.setText(racket.getModel());
			if (racket.getModel().equals("")) {
				tvRacquetModel.setVisibility(View.GONE);
			} else {
				tvRacquetModel.setVisibility(View.VISIBLE);
			}
			tvRacquetParams.setText(LabelMapper.getRacquetLabel(racket.getRacketSelection(), getContext()));
			GlideHelper.with(getContext()).load(racket.getPicUrl()).placeholder(R.drawable.ic_def_raquect)
					.errorRes(R.drawable.ic_def_raquect).into(civRaquect);

			// The shoe brand follows the same rule as the racket brand, but the shoe model line
			// stays visible even when it is empty.
			Shoes shoes = info.getShoes();
			if (shoes.getBrand().equals(""))
				tvShoesTitle.setText("unknown");
			else
				tvShoesTitle.setText(shoes.getBrand());
			tvShoesModel.setText(shoes.getModel());
			GlideHelper.with(getContext()).load(shoes.getPicUrl()).placeholder(R.drawable.ic_def_shoes).errorRes(R.drawable.ic_def_shoes)
					.into(civShoes);
		}
	}

	@Override
	protected void initData() {

	}

	/**
	 * Opens the settings screen with the user info, the id and the relation type parsed as an int.
	 * "type" is a number there, while this fragment holds it as a string.
	 */
	@OnClick(R.id.iv_settings)
	public void setReletive() {
		startActivity(new Intent(getActivity(), FriendSettingsActivity.class)
				.putExtra("user", friendInfo.getInfo().getUserInfo()).putExtra("userID", userId).putExtra("type", Integer.parseInt(relationType)));
	}
}
