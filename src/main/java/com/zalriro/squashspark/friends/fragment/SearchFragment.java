/*
 * Lets the user search for players by typing a key and pressing the keyboard's search action, then
 * lists the matching RankItem results. onEditorAction triggers search, which trims the text, skips
 * empty input and calls FriendPresenter. The callback hides the keyboard and replaces the results
 * in place, showing the empty view when nothing matches. Cancel clears the text, hides the empty
 * view and empties the list. Tapping a result opens FriendProfileActivity with the whole RankItem
 * under "rankItem".
 */
package com.zalriro.squashspark.friends.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.FriendPresenter;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.data.api.model.RankItem;
import com.zalriro.squashspark.friends.FriendProfileActivity;
import com.zalriro.squashspark.friends.adapter.ItemClickListener;
import com.zalriro.squashspark.friends.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements TextView.OnEditorActionListener
{
	@BindView( R.id.tv_search )
	EditText tvSearch;
	@BindView( R.id.tv_cancel )
	TextView tvCancel;
	@BindView( R.id.recycleView )
	RecyclerView recycleView;
	@BindView( R.id.iv_empty )
	ImageView ivEmpty;
	@BindView( R.id.tv_intro )
	TextView tvIntro;
	@BindView( R.id.rl_empty )
	RelativeLayout rlEmpty;
	
	/**
	 * Created in initData; search uses it, so searching relies on initData having run.
	 */
	private FriendPresenter socialApi;
	/**
	 * The list given to SearchAdapter; it is assigned only in initView and is afterwards cleared
	 * and refilled in place.
	 */
	private List<RankItem> results;
	private SearchAdapter adapter;
	
	public static SearchFragment newInstance()
	{
		return new SearchFragment();
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.frag_search;
	}

	@Override
	protected void initView()
	{
		// The fragment itself handles editor actions, through onEditorAction.
		tvSearch.setOnEditorActionListener( this );
		recycleView.setLayoutManager( new LinearLayoutManager( getContext() ) );
		results = new ArrayList<RankItem>();
		adapter = new SearchAdapter( results );
		recycleView.setAdapter( adapter );
		adapter.setOnRecyclerItemClickListener( new ItemClickListener<RankItem>()
		{
			@Override
			public void onItemClick( RankItem rankItem, int position )
			{
				startActivity( new Intent( getContext(), FriendProfileActivity.class ).putExtra( "rankItem", rankItem ) ); 
			}
		} );
	}

	@Override
	protected void initData()
	{
		socialApi = new FriendPresenter( getContext() );
	}
	
	private void search()
	{
		// Trimming makes input of only spaces count as empty, so "  " becomes "" and no request is
		// sent.
		String searchKey = tvSearch.getText().toString().trim();
		if( TextUtils.isEmpty( searchKey ) ) return;
		
		socialApi.searchFriends( searchKey, new ResultCallback<List<RankItem>>()
		{
			@Override
            public void onResult(List<RankItem> data)
			{
				// Hides the keyboard if it is still shown; does nothing if it was already dismissed.
				hideKeyboard( getActivity() );
				// An empty result shows the empty view and clears earlier matches.
				if( data.size() == 0 )
				{
					rlEmpty.setVisibility(View.VISIBLE);
					results.clear();
					adapter.notifyDataSetChanged();
				}
				else
				{
					// Hides an empty view left by an earlier empty search before the new matches
					// are shown.
					if( rlEmpty.getVisibility() == View.VISIBLE ) rlEmpty.setVisibility( View.GONE );
					if( results.size() > 0 ) results.clear();
					results.addAll(data);
					adapter.notifyDataSetChanged();
				}
			}
			
			// Errors leave the keyboard, the list and the empty view unchanged.
			@Override
            public void onError(String errCode, String errMsg)
			{
			}
		} );
	}

	private void hideKeyboard( Context context )
	{
		// hideSoftInputFromWindow with flags 0 closes the soft keyboard for the window that holds
		// the search field.
		InputMethodManager methodManager = ( InputMethodManager ) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		methodManager.hideSoftInputFromWindow( tvSearch.getWindowToken(), 0 );
	}
	
	@Override
	public boolean onEditorAction( TextView v, int actionId, KeyEvent event )
	{
		// Only the search action from tvSearch is consumed. Returning false for any other action
		// leaves it to the default handling.
		if( v == tvSearch && actionId == EditorInfo.IME_ACTION_SEARCH )
		{
			search();
			return true;
		}
		
		return false;
	}

	@OnClick( R.id.tv_cancel )
	public void cancel()
	{
		// Clearing the text does not stop a request already sent, so its callback can still fill
		// the list afterwards.
		tvSearch.setText( "" );
		if( rlEmpty.getVisibility() == View.VISIBLE )
		{
			rlEmpty.setVisibility(View.GONE);
		}
		
		// The size check avoids an adapter refresh when the list is already empty.
		if( results.size() > 0 )
		{
			results.clear();
			adapter.notifyDataSetChanged();
		}
	}
}
