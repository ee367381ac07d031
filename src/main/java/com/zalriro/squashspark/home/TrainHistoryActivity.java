/*
 * Shows the signed-in user's training history as a paged, pull-to-refresh list grouped by month,
 * and lets the user filter by date and open one session's details. onCreate binds the views,
 * builds the adapter over the shared trainHistoryItems list, starts a refresh and separately
 * fetches the training dates that the filter screen receives. loadData requests one page of
 * history. On success that page's items are flagged with month boundaries and then either replace
 * the list (refresh) or are appended to it (load more). Paging state lives in pageIndex, lastMonth
 * and hasMoreData, which a refresh resets, and only a page of exactly 50 items lets another page
 * be requested.
 */
package com.zalriro.squashspark.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.bean.DateBean;
import com.zalriro.squashspark.bean.TrainHistoryBean;
import com.zalriro.squashspark.data.api.ApiArrayResponse;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.home.adapter.TrainHistoryAadapter;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.uikit.recycleView.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrainHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.train_history_list)
    RecyclerView trainHistoryList;

    @BindView(R.id.train_history_swipe)
    SwipeRefreshLayout trainHistorySwipe;

    @BindView(R.id.train_history_no_more_data_swipe)
    SwipeRefreshLayout trainHistoryNoMoreDataSwipe;

    /**
     * Page number sent with the history request; set to 1 on refresh, raised before each load-more
     * request and lowered again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Month part of the last item processed, kept across pages so a month split over two pages
     * gets only one header; cleared on refresh.
     */
    private String lastMonth = "";
    /**
     * Date returned by TrainDateActivity; empty until a filter result arrives, and sent with every
     * history request.
     */
    private String dateFilter = "";

    /**
     * Dates from getTrainDates, handed to the filter screen; stays null if that request fails or
     * has not yet returned.
     */
    private DateBean dateBean;
    /**
     * True only when the latest non-empty page held exactly hasMoreDataTag items; load-more
     * requests are ignored while it is false.
     */
    private boolean hasMoreData = false;
    private SportsApiImpl sportsApi = new SportsApiImpl();
    private List<TrainHistoryBean> trainHistoryItems = new ArrayList<>();
    private TrainHistoryAadapter adapter;

    private String userId;
    private User user;

    /**
     * Request code that onActivityResult checks to recognise the filter screen's result.
     */
    public static int requestCode = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBar(getString(R.string.training_reports), R.drawable.ic_back, R.drawable.icon_filter);

        trainHistorySwipe.setOnRefreshListener(this);
        trainHistoryNoMoreDataSwipe.setOnRefreshListener(this);
        // The no-data layout stays hidden until a refresh returns an empty page.
        trainHistoryNoMoreDataSwipe.setVisibility(View.GONE);

        adapter = new TrainHistoryAadapter(R.layout.item_train_history, trainHistoryItems);
        trainHistoryList.setNestedScrollingEnabled(false);
        trainHistoryList.setLayoutManager(new LinearLayoutManager(this));
        trainHistoryList.setAdapter(adapter);

        user = UserDao.getInstance(this).getUser();
        // The "userID" extra chooses whose history is requested, while the stored user's token and
        // ID sign both request URLs.
        userId = getIntent().getStringExtra("userID");

        onRefresh();

        // A failed dates request is ignored, leaving dateBean null when the filter screen opens.
        String url2 = Md5Hasher.buildSignedUrl("SportCon/getTrainDates", user.getToken(), user.getID());
        sportsApi.getTrainDates(url2, new IApiCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                handleDatesResponse((ApiResponse<DateBean>) object);
            }

            @Override
            public void onFailure(String status, String errorDesc) {
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMoreData) {
                    loadData(false);
                }
            }
        }, trainHistoryList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The cast relies on the adapter holding TrainHistoryBean items; the detail screen
                // gets the item's ID as "TrainID" and its Title as "Category".
                TrainHistoryBean trainHistoryBean = (TrainHistoryBean) baseQuickAdapter.getItem(position);
                Intent intent = new Intent(TrainHistoryActivity.this, TrainDetailActivity.class);
                intent.putExtra("TrainID", trainHistoryBean.ID);
                intent.putExtra("Category", trainHistoryBean.Title);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(this, TrainDateActivity.class);
        intent.putExtra("Date", dateBean);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result from the filter request changes dateFilter, and the refresh then
        // reloads from page 1 with the new date.
        if (resultCode == Activity.RESULT_OK && requestCode == TrainHistoryActivity.requestCode) {
            dateFilter = intent.getExtras().getString("Date");
            onRefresh();
        }
    }

    // Marks the first and last item of every month so the adapter can draw month headers
    private void markMonthBoundaries(List<TrainHistoryBean> trainHistoryItems) {

        // Takes the text before the first space, splits it on '-' and compares part 1, the month,
        // with lastMonth; a change marks a new month and closes the previous item in this page.
        // Example: months 03, 03, 02 give items 0 and 2 first and item 1 last.
        for (int i = 0; i < trainHistoryItems.size(); i++) {
            String[] TrainTime = trainHistoryItems.get(i).TrainTime.split(" ")[0].split("-");
            if (!lastMonth.equals(TrainTime[1])) {
                lastMonth = TrainTime[1];
                trainHistoryItems.get(i).setIsFirst(true);
                // When i is 0 the previous item belongs to an earlier page and is not touched
                // here.
                if (i > 0) {
                    trainHistoryItems.get(i - 1).setIsLast(true);
                }
            } else {
                trainHistoryItems.get(i).setIsFirst(false);
            }
        }
        // Only a non-empty page shorter than a full page marks its final item as a month end. A
        // full page leaves it open, since the next page may continue the same month. Example: 30
        // items flag item 29, while 50 flag none.
        if (trainHistoryItems.size() < hasMoreDataTag && trainHistoryItems.size() != 0) {
            trainHistoryItems.get(trainHistoryItems.size() - 1).setIsLast(true);
        }
    }

    // size of a full page of history records
    private int hasMoreDataTag = 50;

    /**
     * A refresh resets the page and lastMonth and turns load-more off, so scrolling cannot request
     * page 2 while page 1 reloads; a non-empty refresh page turns it back on.
     */
    private void loadData(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
            lastMonth = "";
            adapter.setEnableLoadMore(false);
        } else {
            pageIndex++;
        }

        // Without a user ID no request is sent, so the refresh indicators and paging state stay as
        // they are.
        if (user.getID() != null) {
            String url = Md5Hasher.buildSignedUrl("SportCon/getTrainHistory", user.getToken(), user.getID());

            sportsApi.getTrainHistory(url, userId, dateFilter, pageIndex + "", new IApiCallbackListener() {
                @Override
                public void onSuccess(Object object) {
                    handleHistoryResponse((ApiArrayResponse<TrainHistoryBean>) object);
                }

                @Override
                public void onFailure(String status, String errorDesc) {
                    // On failure both spinners stop, and a failed load-more steps pageIndex back
                    // so a retry asks for the same page again.
                    trainHistorySwipe.setRefreshing(false);
                    trainHistoryNoMoreDataSwipe.setRefreshing(false);
                    if (!refresh) {
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                }

                void handleHistoryResponse(ApiArrayResponse<TrainHistoryBean> response) {
                    // Boundaries are flagged on the response list before it is copied into
                    // trainHistoryItems, so the flags travel with the items.
                    markMonthBoundaries(response.getErrDesc());

                    trainHistoryNoMoreDataSwipe.setVisibility(View.GONE);

                    if (response.getErrDesc().size() > 0) {
                        if (refresh) {
                            trainHistorySwipe.setVisibility(View.VISIBLE);
                            trainHistoryNoMoreDataSwipe.setVisibility(View.GONE);
                            trainHistoryItems.clear();
                            trainHistoryItems.addAll(response.getErrDesc());
                            adapter.setEnableLoadMore(true);
                        } else {
                            trainHistoryItems.addAll(response.getErrDesc());
                        }

                        // Example: a page of 50 sets hasMoreData and calls loadMoreComplete so the
                        // adapter can ask again, while 49 calls loadMoreEnd(true).
                        if (response.getErrDesc().size() == hasMoreDataTag) {
                            hasMoreData = true;
                        } else {
                            hasMoreData = false;
                        }

                        if (hasMoreData) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(true);
                        }

                        adapter.notifyDataSetChanged();
                    } else if (refresh) {
                        trainHistorySwipe.setVisibility(View.GONE);
                        trainHistoryNoMoreDataSwipe.setVisibility(View.VISIBLE);
                    } else {
                        adapter.loadMoreEnd(true);
                    }

                    // On refresh only the visible layout's indicator is stopped; a load-more
                    // success leaves both untouched.
                    if (refresh) {
                        if (trainHistorySwipe.getVisibility() == View.VISIBLE) {
                            trainHistorySwipe.setRefreshing(false);
                        } else {
                            trainHistoryNoMoreDataSwipe.setRefreshing(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    void handleDatesResponse(ApiResponse<DateBean> response) {
        // The dates arrive in the response's errDesc field and are stored for the next filter
        // screen launch.
        dateBean = response.errDesc;
    }
}
