/*
 * RecyclerView adapter that lists search results as rows showing an avatar and a user name. A tap
 * on a row reports that row's RankItem and position to an optional ItemClickListener. Views come
 * from SearchViewHolder, which binds and fills them.
 */
package com.zalriro.squashspark.friends.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.data.api.model.RankItem;
import com.zalriro.squashspark.utils.glide.GlideHelper;
import com.zalriro.uikit.widget.CircleImageView;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter{

    /**
     * Stored as passed; the caller must notify the adapter after changing it.
     */
    private List<RankItem> items;
    private ItemClickListener itemClickListener;

    public SearchAdapter(List<RankItem> items) {
        this.items = items;
    }

    public SearchViewHolder createSearchViewHolder(ViewGroup parent, int viewType) {
        return SearchViewHolder.create(parent);
    }

    public void bindSearchItem(SearchViewHolder holder, final int position) {
        final RankItem item = items.get(position);
        holder.bindRankItem(item, holder.itemView.getContext());
        // Setting a new listener on each bind makes a recycled row report its current item, not
        // the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SearchViewHolder.
        bindSearchItem((SearchViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSearchViewHolder(parent, viewType);
    }

    public void setOnRecyclerItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_header)
        CircleImageView civHeader;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;

        static SearchViewHolder create(ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycer_search, parent, false);
            return new SearchViewHolder(v);
        }

        /**
         * Rows are built only through create, which inflates the search row layout.
         */
        private SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(SearchViewHolder.this, itemView);
        }

        void bindRankItem(RankItem item, Context context) {
            // The default header image covers both the loading time and a failed load.
            GlideHelper.with(context).load(item.getIcon()).errorRes(R.drawable.def_header).placeholder(R.drawable.def_header).into(civHeader);
            tvUserName.setText(item.getUserName());
        }
    }
}
