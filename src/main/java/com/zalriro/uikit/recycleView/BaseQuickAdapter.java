/*
 * Maps adapter positions onto an optional header row, then either a single empty row or the data
 * rows followed by an optional load-more row. getItemCount, getItemViewType, onBindViewHolder and
 * the click handler all follow that order, and item positions are found by subtracting the header
 * count. Paging is a small state machine in loadMoreStatus: binding the load-more row while READY
 * moves it to LOADING and asks the listener, and loadMoreComplete, loadMoreFail or loadMoreEnd
 * move it on. loadMoreComplete and loadMoreFail refresh only that row; loadMoreEnd with gone and
 * setEnableLoadMore refresh everything.
 */
package com.zalriro.uikit.recycleView;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.uikit.R;
import com.zalriro.uikit.recycleView.b.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, each bound by convert into a row of the given
 * layout. Items that are MultiItemEntity get the layout added for their type.
 *
 * <p>Around the items: header views on top (one row holding them all), an empty view when the
 * list is empty, and a load-more row at the bottom. Once a load-more listener is set, binding
 * that row asks the listener for the next page; the caller then reports loadMoreComplete (ready
 * for the next), loadMoreFail (the row offers a retry tap) or loadMoreEnd (no more pages: the row
 * says so, or goes away when gone is true).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Row types of their own; a MultiItemEntity type equal to one of these would be taken for that
     * special row.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_MORE_READY = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_FAIL = 2;
    private static final int LOAD_MORE_END = 3;

    /**
     * The list given to the constructor is kept as is, not copied, so changes made to it show only
     * after a notify call.
     */
    protected List<T> mData;
    private final int layoutResId;
    /**
     * Maps an item type to its layout; types with no entry fall back to layoutResId.
     */
    private final SparseIntArray layouts = new SparseIntArray();

    /**
     * One vertical container for every header, so all headers together take a single adapter row.
     */
    private LinearLayout headerLayout;
    /**
     * 0 means no empty view.
     */
    private int emptyLayoutResId;

    private RequestLoadMoreListener requestLoadMoreListener;
    /**
     * Used only to post the page request; it must be set before the load-more row is bound.
     */
    private RecyclerView recyclerView;
    private boolean loadMoreEnable;
    private boolean loadMoreEndGone;
    private int loadMoreStatus = LOAD_MORE_READY;

    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * For lists whose every row type has its layout added by addItemType.
     */
    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    /**
     * Must run before rows of that type are created, since onCreateViewHolder reads the map then.
     */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        // A full refresh, since the first header adds a row and shifts every position.
        notifyDataSetChanged();
    }

    public void setEmptyView(@LayoutRes int layoutResId) {
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.requestLoadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnable = true;
        loadMoreEndGone = false;
        loadMoreStatus = LOAD_MORE_READY;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        // Re-enabling starts over at READY, so the next bind of the row asks for another page.
        if (enable) {
            loadMoreEndGone = false;
            loadMoreStatus = LOAD_MORE_READY;
        }
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_MORE_READY);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_MORE_FAIL);
    }

    /**
     * @param gone true to take the load-more row away, false to keep it saying there is no more
     */
    public void loadMoreEnd(boolean gone) {
        // Does nothing while no load-more row is shown: no listener, disabled, empty data, or
        // already gone.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadMoreStatus = LOAD_MORE_END;
        loadMoreEndGone = gone;
        // Removing the row changes the count, so everything is refreshed; otherwise only the row's
        // text changes.
        if (gone) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(getLoadMorePosition());
        }
    }

    private void setLoadMoreStatus(int status) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadMoreStatus = status;
        notifyItemChanged(getLoadMorePosition());
    }

    private int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean isEmptyViewShown() {
        // Needs both an empty layout and an empty list; while it shows, no load-more row is
        // counted.
        return emptyLayoutResId != 0 && mData.isEmpty();
    }

    private int getLoadMoreViewCount() {
        // An empty list never gets a load-more row, so it never requests a page.
        if (requestLoadMoreListener == null || !loadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return loadMoreStatus == LOAD_MORE_END && loadMoreEndGone ? 0 : 1;
    }

    private int getLoadMorePosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            // E.g. a header and an empty list give 2 rows: the header at 0 and the empty view at
            // 1.
            return getHeaderLayoutCount() + 1;
        }
        // E.g. a header, 10 items and load-more on give 12 rows: items at 1 to 10 and load-more at
        // 11.
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    /**
     * For an item row this is its MultiItemEntity type (0 for other items).
     */
    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        int index = position - headers;
        // A position past the last item can only be the load-more row.
        if (index >= mData.size()) {
            return LOADING_VIEW;
        }
        T item = mData.get(index);
        return item instanceof MultiItemEntity ? ((MultiItemEntity) item).getItemType() : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HEADER_VIEW:
                // Every header holder shares the one headerLayout, and a view can have only one
                // parent, so it is detached from any earlier one first.
                if (headerLayout.getParent() != null) {
                    ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
                }
                return (K) new BaseViewHolder(headerLayout);
            case EMPTY_VIEW:
                return (K) new BaseViewHolder(inflater.inflate(emptyLayoutResId, parent, false));
            case LOADING_VIEW:
                return (K) new BaseViewHolder(createLoadMoreView(parent));
            default:
                final K holder = (K) new BaseViewHolder(
                        inflater.inflate(layouts.get(viewType, layoutResId), parent, false));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time so later inserts and removals are accounted for; a
                        // NO_POSITION (-1) result turns negative and is ignored.
                        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                        if (onItemClickListener != null && position >= 0 && position < mData.size()) {
                            onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
                return holder;
        }
    }

    private View createLoadMoreView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // 12 dp converted to pixels by hand.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.uikit_load_more_text));
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView((TextView) holder.itemView);
                break;
            default:
                // Subtracting the header row turns the adapter position into a data index.
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    private void bindLoadMoreView(TextView view) {
        // The same view may be rebound in another state, so an earlier retry listener is cleared.
        view.setOnClickListener(null);
        switch (loadMoreStatus) {
            case LOAD_MORE_READY:
                // Shown means scrolled to the end: ask for the next page, after this layout pass.
                loadMoreStatus = LOAD_MORE_LOADING;
                view.setText(R.string.uikit_load_more_loading);
                // The status is already LOADING, so rebinding before the callback runs shows the
                // loading text without asking again.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        requestLoadMoreListener.onLoadMoreRequested();
                    }
                });
                break;
            case LOAD_MORE_LOADING:
                view.setText(R.string.uikit_load_more_loading);
                break;
            case LOAD_MORE_FAIL:
                view.setText(R.string.uikit_load_more_failed);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Going back to READY refreshes the row, and binding it asks the listener
                        // again.
                        setLoadMoreStatus(LOAD_MORE_READY);
                    }
                });
                break;
            default:
                // Reached only in END: the no-more-pages text.
                view.setText(R.string.uikit_load_more_end);
                break;
        }
    }

    public interface OnItemClickListener {
        /**
         * position is an index into the data, with the header row left out.
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
