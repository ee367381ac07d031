/*
 * Lists the weekly ranking for one type in a RecyclerView with pull-to-refresh. initViews reads
 * the type, creates the presenter and builds an empty list that it passes to the adapter. initData
 * and onRefresh both call loadRanking, which requests the ranking with today's date and refills
 * that list. Both success and error stop the refresh indicator.
 */
package com.zalriro.squashspark.friends.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.FriendPresenter;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.activity.BaseRrefreashFragment;
import com.zalriro.squashspark.data.api.model.RankItem;
import com.zalriro.squashspark.friends.adapter.FriendRankAdapter;
import com.zalriro.squashspark.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendRankingFragment extends BaseRrefreashFragment {

	@BindView(R.id.recycleView)
	RecyclerView recycleView;
	private FriendRankAdapter adapter;
	/**
	 * The same list object is passed to the adapter, so it is changed in place and never
	 * reassigned.
	 */
	private List<RankItem> rankItems;
	private String type;
	private FriendPresenter friendService;

	public static FriendRankingFragment newInstance(String type) {
		FriendRankingFragment fragment = new FriendRankingFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}


	private void loadRanking() {
		// The date is sent as year-month-day text together with the type; the presenter decides
		// which week that selects.
		String currentDate = DateUtils.getCurrentDate("yyyy-MM-dd");
		friendService.loadWeekRank(currentDate, type, new ResultCallback<List<RankItem>>() {
			@Override
			public void onResult(List<RankItem> result) {
				ptrFrameLayout.refreshComplete();
				// A null or empty result leaves the previous rows on screen instead of clearing
				// them.
				if (result != null && result.size() > 0) {
					if (rankItems.size() > 0) {
						// Clearing before adding replaces the rows, so each refresh does not
						// append a second copy.
						rankItems.clear();
					}
					rankItems.addAll(result);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(String errorType, String errorMsg) {
				ptrFrameLayout.refreshComplete();
			}
		});
	}


	@Override
	protected void initData() {
		loadRanking();
	}

	@Override
	protected void initViews() {
		type = getArguments().getString("type");
		friendService = new FriendPresenter(getContext());
		// The current user's ID goes to the adapter together with the type as an int and the unit
		// setting.
		String ID = friendService.getUserSession().getUser().getID();
		recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
		int unit = new SettingsStore(getContext()).getUnit();
		rankItems = new ArrayList<>();
		adapter = new FriendRankAdapter(rankItems, ID, Integer.parseInt(type), unit);
		recycleView.setAdapter(adapter);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.frag_recycler;
	}

	@Override
	protected void onRefresh() {
		loadRanking();
	}


	@Override
	public View getRefreshContentView() {
		return recycleView;
	}
}
