/*
 * Shows a user's game history as a paged list with month headings. initViews builds the request
 * URL, the API client, the backing list and the adapter. initData and the load-more listener fetch
 * the next page, while onRefresh and setDate start again from page one. Each successful page is
 * walked in order, and a heading row goes before the first record of every year-month not yet
 * seen, so histories and loadedMonths stay in step across pages. A failed load-more moves the page
 * counter back, so the next load-more repeats the same page.
 */
package com.zalriro.squashspark.profile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.activity.BaseRrefreashFragment;
import com.zalriro.squashspark.data.api.ApiArrayResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.GameHistory;
import com.zalriro.squashspark.data.api.sports.ISportsApi;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.profile.GameInfoActivity;
import com.zalriro.squashspark.profile.adapter.GameHistoryAdapter;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.uikit.recycleView.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GameReportsFragment extends BaseRrefreashFragment {

    private GameHistoryAdapter adapter;


    @BindView(R.id.recycleView)
    RecyclerView recycleView;


    /**
     * Page length the replies are compared against. A reply shorter than this is treated as the
     * last page.
     */
    private int pageSize = 50;

    /**
     * Starts at 0, so the first loadData(false) from initData requests page 1. A refresh sets it
     * to 1 directly.
     */
    private int page;
    private String userId = null;
    /**
     * Optional filter passed through to getPlayHistory. It stays null until setDate supplies one.
     */
    private String date = null;
    private String url;
    private UserDao userSession;
    private ISportsApi sportsApi;
    private List<GameHistory> histories;
    /**
     * Year-month keys (the first seven characters of a Date) that already have a heading in
     * histories. It is cleared together with histories on refresh.
     */
    private List<String> loadedMonths = new ArrayList<>();


    /**
     * The user id travels in the arguments bundle, and initViews reads it back under the same
     * "userID" key.
     */
    public static GameReportsFragment newInstance(String userID) {
        GameReportsFragment gameInfoFragment = new GameReportsFragment();

        Bundle args = new Bundle();
        args.putString("userID", userID);
        gameInfoFragment.setArguments(args);

        return gameInfoFragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_game_reports;
    }

    /**
     * Maps 1 to 12 onto uppercase English month names. Any other value falls through the switch
     * and returns null.
     */
    private String monthName(int i) {

        String montAry = null;
        switch (i) {

            case 1:
                montAry = "JANUARY";
                break;
            case 2:
                montAry = "FEBRUARY";
                break;
            case 3:
                montAry = "MARCH";
                break;

            case 4:
                montAry = "APRIL";
                break;
            case 5:
                montAry = "MAY";
                break;
            case 6:
                montAry = "JUNE";
                break;
            case 7:
                montAry = "JULY";
                break;
            case 8:
                montAry = "AUGUST";
                break;
            case 9:
                montAry = "SEPTEMBER";
                break;
            case 10:
                montAry = "OCTOBER";
                break;
            case 11:
                montAry = "NOVEMBER";
                break;
            case 12:
                montAry = "DECEMBER";
                break;

        }
        return montAry;

    }


    /**
     * Needs initViews to have run first, because it uses histories and adapter, which are created
     * there.
     */
    private void loadData(boolean refresh) {

        // A refresh empties the list and the month keys and turns load-more off until the first
        // page arrives. This keeps a scroll during the request from asking for page 2.
        if (refresh) {
            page = 1;
            histories.clear();
            loadedMonths.clear();
            adapter.notifyDataSetChanged();
            adapter.setEnableLoadMore(false);
        } else {
            page++;
        }

        sportsApi.getPlayHistory(url, userId, date, page, new IApiCallbackListener<ApiArrayResponse<GameHistory>>() {
            @Override
            public void onSuccess(ApiArrayResponse<GameHistory> data) {
                handleHistory(data);
            }

            @Override
            public void onFailure(String code, String desc) {
                if (refresh)
                    ptrFrameLayout.refreshComplete();
                else {//上啦加载
                    // Undoes the increment so the next load-more asks for the same page again.
                    page--;
                    adapter.loadMoreFail();
                }
            }

            void handleHistory(ApiArrayResponse<GameHistory> history) {
                // getErrDesc carries this page's list of records.
                List<GameHistory> historyList = history.getErrDesc();
                int size = historyList.size();

                if (refresh)
                    ptrFrameLayout.refreshComplete();

                // An empty page that came from a load-more also ends paging.
                if (size <= 0) {//数据为空
                    adapter.setEmptyView(R.layout.item_empty_view);
                    if (!refresh) {
                        adapter.loadMoreEnd(false);
                    }
                } else {

                    for (int i = 0; i < size; i++) {//每个月的第一条记录前插入月份标题
                        GameHistory gameHistory = historyList.get(i);

                        String data = gameHistory.Date;
                        // Expects Date to start with a four-digit year, a separator and a
                        // two-digit month. For a Date beginning "YYYY-07" the key is "YYYY-07" and
                        // the heading reads JULY,YYYY. A shorter string makes substring throw, and
                        // a non-numeric month makes parseInt throw.
                        String monthOnly = data.substring(0, 7);//标记月份

                        // The check runs against the shared key list, not just this page, so a
                        // month that continues onto the next page does not get a second heading.
                        if (!loadedMonths.contains(monthOnly)) {
                            String mouth = data.substring(5, 7);
                            String year = data.substring(0, 4);
                            GameHistory firstItem = new GameHistory();
                            firstItem.mType = 1;
                            firstItem.mouth = monthName(Integer.parseInt(mouth)) + "," + year;
                            histories.add(firstItem);
                            loadedMonths.add(monthOnly);
                        }
                        histories.add(gameHistory);
                    }
                    if (refresh) {
                        adapter.notifyDataSetChanged();
                        adapter.setEnableLoadMore(true);

                        // Example: a first page of 37 records is under 50, so loading more is
                        // ended at once. A page of exactly 50 leaves it on.
                        if (size < pageSize) {//没有更多数据
                            adapter.loadMoreEnd(false);
                        }

                    } else {//上啦加载
                        adapter.notifyDataSetChanged();
                        if (size < pageSize) {//加载完毕
                            adapter.loadMoreEnd(false);
                        } else adapter.loadMoreComplete();

                    }
                }
            }

        });
    }


    @Override
    protected void initData() {
        loadData(false);

    }

    @Override
    protected void initViews() {


        userSession = UserDao.getInstance(getContext());


        sportsApi = new SportsApiImpl();

        url = Md5Hasher.buildSignedUrl("SportCon/getPlayHistory", userSession.getUser().getToken(), userSession.getUser().getID());

        userId = getArguments().getString("userID");


        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        recycleView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        histories = new ArrayList<>();
        adapter = new GameHistoryAdapter(histories);

        recycleView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recycleView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<GameHistory> data = adapter.getData();
                GameHistory history = data.get(position);
                // position indexes histories, heading rows included. Only rows whose adapter view
                // type is 0 open GameInfoActivity; rows of any other type ignore the tap.
                if (GameReportsFragment.this.adapter.getItemViewType(position) == 0) {//正常类型跳转
                    startActivity(new Intent(getActivity(), GameInfoActivity.class)
                            .putExtra("playID", history.ID)
                            .putExtra("win", history.Result)
                    );
                }

            }
        });


    }

    /**
     * Stores the filter and reloads from page one with it.
     */
    public void setDate(String date) {
        this.date = date;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadData(true);

    }

    @Override
    public View getRefreshContentView() {
        return recycleView;
    }
}
