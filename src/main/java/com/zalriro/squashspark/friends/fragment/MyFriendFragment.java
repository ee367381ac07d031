/*
 * Shows a pull-to-refresh list of friends loaded through FriendPresenter, with an empty
 * placeholder, a search entry and an invitation entry. initViews creates the list, adapter,
 * EventBus subscription and settings. initData and each refresh then call loadFriends, whose
 * callback replaces the list contents and ends the refresh indicator. A VisibilityState event
 * whose value is true clears the invitation highlight and reloads the list. Tapping a row opens
 * the friend's profile.
 */
package com.zalriro.squashspark.friends.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.FriendPresenter;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.activity.BaseRrefreashFragment;
import com.zalriro.squashspark.beans.VisibilityState;
import com.zalriro.squashspark.data.api.model.FriendBean;
import com.zalriro.squashspark.friends.FriendProfileActivity;
import com.zalriro.squashspark.friends.InvitationMessageActivity;
import com.zalriro.squashspark.friends.SearchActivity;
import com.zalriro.squashspark.friends.adapter.FriendAdapter;
import com.zalriro.squashspark.friends.adapter.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFriendFragment extends BaseRrefreashFragment
{
	@BindView( R.id.tv_search )
	TextView tvSearch;
	@BindView( R.id.ll_search )
	LinearLayout llSearch;
	@BindView( R.id.iv_invite )
	ImageView ivInvite;
	@BindView( R.id.tv_invite )
	TextView tvInvite;
	@BindView( R.id.rl_invite )
	RelativeLayout rlInvite;
	@BindView( R.id.recycleView )
	RecyclerView recycleView;
	@BindView( R.id.rl_empty )
	RelativeLayout rlEmpty;
	/**
	 * This is the list object handed to FriendAdapter; loads clear and refill it in place rather
	 * than reassigning the field, then call notifyDataSetChanged.
	 */
	private List<FriendBean> friends;
	private FriendAdapter adapter;
	private SettingsStore settings;
	
	public static MyFriendFragment newInstance()
	{
		return new MyFriendFragment();
	}
	
	@Override
	protected int getContentLayoutId()
	{
		return R.layout.frag_my_friend;
	}

	@Override
	protected void onRefresh()
	{
		loadFriends();
	}

	@Override
	public View getRefreshContentView()
	{
		return recycleView;
	}

	/**
	 * Each call builds a new FriendPresenter. The callback uses friends, adapter and rlEmpty, so
	 * it relies on initViews having created them.
	 */
	private void loadFriends()
	{
		FriendPresenter friendPresenter = new FriendPresenter(getContext());
		friendPresenter.loadFriendList( new ResultCallback<List<FriendBean>>()
		{
			@Override
            public void onResult(List<FriendBean> data)
			{
				// ptrFrameLayout comes from the base class; refreshComplete is called in both
				// callbacks, so the refresh indicator ends whether loading succeeds or fails.
				ptrFrameLayout.refreshComplete();
				
				// Null or empty data clears the current list and shows the empty view.
				if( data != null && data.size() > 0 )
				{
					// The size check skips clearing a list that is already empty. Clearing before
					// addAll keeps repeated loads from duplicating rows.
					if( friends.size() > 0 ) friends.clear();
					rlEmpty.setVisibility(View.GONE);
					friends.addAll(data);
					adapter.notifyDataSetChanged();
				}
				else
				{
					friends.clear();
					adapter.notifyDataSetChanged();
					rlEmpty.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
            public void onError(String errCode, String errMsg)
			{
				// On error the list and the empty view stay as they were; only the refresh ends.
				ptrFrameLayout.refreshComplete();
			}
		} );
	}

	@Override
	protected void initData()
	{
		loadFriends();
	}

	@Override
	protected void initViews()
	{
		recycleView.setLayoutManager( new LinearLayoutManager( getContext() ) );
		friends = new ArrayList<FriendBean>();
		adapter = new FriendAdapter( friends );
		adapter.setOnRecyclerItemClickListener( this.itemClickListener );
		recycleView.setAdapter( adapter );
		// Registering lets refreashPage receive VisibilityState events posted to the default
		// EventBus.
		EventBus.getDefault().register( this );
		settings = new SettingsStore( getContext() );
		// A stored message marks the invitation icon as selected; refreashPage resets it when a
		// visible state arrives.
		if( settings.hasMessage() ) ivInvite.setSelected(true);
	}

	@OnClick( R.id.ll_search )
	public void jumpSearch()
	{
		startActivity(new Intent(getActivity(), SearchActivity.class));
	}
	
	@OnClick( R.id.rl_invite )
	public void jumpInvitation()
	{
		startActivity( new Intent( getContext(), InvitationMessageActivity.class) );
	}
	
	/**
	 * Delivered on the main thread, so the view change and reload run on the UI thread; a false
	 * state is ignored.
	 */
	@Subscribe( threadMode = ThreadMode.MAIN )
	public void refreashPage( VisibilityState state )
	{
		if( state.getVisible() )
		{
			ivInvite.setSelected( false );
			loadFriends();
		}
	}
	
	/**
	 * Assigned during construction, so it already exists when initViews passes it to the adapter.
	 */
	private ItemClickListener<FriendBean> itemClickListener = new ItemClickListener<FriendBean>()
	{
		@Override
		public void onItemClick( FriendBean friend, int position )
		{
			// Opens FriendProfileActivity with the friend's ID under the extra key "userID".
			startActivity( new Intent(getActivity(), FriendProfileActivity.class).putExtra( "userID", friend.getFriendID() ) );
		}
	};
}
