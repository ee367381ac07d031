/*
 * Profile screen for a player who is not yet a friend, built from a RankItem. It shows the
 * player's icon and name and offers a button that sends a friend request. initView stores the
 * player's id from the item, and addFriend sends that id through FriendPresenter, disabling the
 * button once the request succeeds.
 */
package com.zalriro.squashspark.friends.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.FriendPresenter;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.data.api.model.RankItem;
import com.zalriro.squashspark.utils.glide.GlideHelper;
import com.zalriro.uikit.toast.UniversalToast;
import com.zalriro.uikit.widget.CircleImageView;

public class FriendProfileNullFragment extends BaseFragment {
	@BindView(R.id.civ_header)
	CircleImageView civHeader;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.btn_edit_profile)
	Button btnEditProfile;
	@BindView(R.id.back)
	ImageView back;
	/**
	 * Set in initView; addFriend sends whatever value it holds at click time.
	 */
	private String userId;

	public static FriendProfileNullFragment newInstance(RankItem rankItem) {
		FriendProfileNullFragment fragment = new FriendProfileNullFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("rankItem", rankItem);
		fragment.setArguments(bundle);
		return fragment;
	}

	@OnClick(R.id.btn_edit_profile)
	public void addFriend() {
		// On failure a message is shown and the button stays enabled, so the request can be sent
		// again.
		new FriendPresenter(getContext()).addFriend(userId, new ResultCallback<String>() {
			@Override
			public void onError(String errorType, String errorMsg) {
				UniversalToast.makeText(getContext(), "Friend request could not be sent, please try again", 0, 1).show();
			}

			@Override
			public void onResult(String result) {
				UniversalToast.makeText(getContext(), "Friend request has been sent successfully", 0, 1).show();
				// Disabling the button after success stops this screen from sending a second
				// request for the same player.
				btnEditProfile.setEnabled(false);
			}
		});
	}

	@OnClick(R.id.back)
	public void back() {
		getActivity().finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.frag_friend_profile_no;
	}

	@Override
	protected void initView() {
		// The key "rankItem" must match the key used in newInstance.
		RankItem rankItem = getArguments().getParcelable("rankItem");
		userId = rankItem.getUserID();
		GlideHelper.with(getContext()).load(rankItem.getIcon()).placeholder(R.drawable
				.def_header).errorRes(R.drawable.def_header).into(civHeader);
		tvName.setText(rankItem.getUserName());
	}

	@Override
	protected void initData() {
	}
}
