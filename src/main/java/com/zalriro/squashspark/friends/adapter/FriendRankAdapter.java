package com.zalriro.squashspark.friends.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.data.api.model.RankItem;
import com.zalriro.squashspark.friends.AddFriendActivity;
import com.zalriro.squashspark.friends.FriendProfileActivity;
import com.zalriro.squashspark.utils.UnitConverter;
import com.zalriro.squashspark.utils.glide.GlideHelper;
import com.zalriro.uikit.widget.CircleImageView;

import java.util.List;

/**
 * Friend ranking list with an add-friend footer as the last row.
 */
public class FriendRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RankItem> rankItems;
    private String currentUserId;

    private int dataType;
    private int unitType;

    private boolean hasHeader;

    public FriendRankAdapter(List<RankItem> rankItems, String currentUserId, int dataType,
                             int unitType) {
        this.rankItems = rankItems;
        this.currentUserId = currentUserId;
        this.dataType = dataType;
        this.unitType = unitType;
    }

    public RankItem getItem(int position) {
        // When hasHeader is true, adapter position 0 is the header, so data index = position - 1.
        return hasHeader ? rankItems.get(position - 1) : rankItems.get(position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer. With 3 items the count is 4: positions 0 to 2 are rows and
        // 3 is the footer. An empty list still shows the footer alone.
        return rankItems.size() == 0 ? 1 : rankItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (rankItems.size() == 0) {
            // With no data the single row is the footer.
            return 101;
        }
        if (position == 0) {
            // 100 is not matched in onCreateViewHolder, so position 0 still gets a
            // ContentViewHolder.
            return 100;
        } else if (position == getItemCount() - 1) {
            return 101;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ContentViewHolder) {
            ContentViewHolder holder = (ContentViewHolder) viewHolder;
            final RankItem rankItem = getItem(position);
            holder.tvUserName.setText(rankItem.getUserName());
            // Rank is 1-based: position 0 shows "1".
            holder.tvRanking.setText((position + 1) + "");
            final Context context = holder.itemView.getContext();
            GlideHelper.with(context).load(rankItem.getIcon()).placeholder(R.drawable.def_header).into(holder.civHeader);

            // getUserID() must be non-null. The current user's row shows the indicator and gets no
            // profile click.
            if (rankItem.getUserID().equals(currentUserId)) {
                holder.viewIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.civHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, FriendProfileActivity.class)
                                .putExtra("userID", rankItem.getUserID()));
                    }
                });
            }
            // dataType 0 shows swings; any other value shows max speed.
            if (dataType == 0) {
                holder.tvSportData.setText(rankItem.getSwings());
                holder.tvUnits.setText(context.getString(R.string.swings));
            } else {
                // Any non-zero unitType shows km/h as stored; 0 converts to rounded mph.
                if (unitType != 0) {
                    holder.tvSportData.setText(rankItem.getMaxSpeed() + "");
                    holder.tvUnits.setText("kmh");
                } else {
                    holder.tvSportData.setText(UnitConverter.kilometersToMilesRounded(rankItem.getMaxSpeed()) + "");
                    holder.tvUnits.setText("mph");
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 101:
                viewHolder = FooterViewHolder.create(parent);
                break;

            default:
                viewHolder = ContentViewHolder.create(parent);
                break;
        }
        return viewHolder;
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ranking)
        TextView tvRanking;
        @BindView(R.id.civ_header)
        CircleImageView civHeader;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_sport_data)
        TextView tvSportData;
        @BindView(R.id.tv_units)
        TextView tvUnits;
        @BindView(R.id.view_indicator)
        View viewIndicator;

        private ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        static ContentViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recy_rank, parent, false);
            return new ContentViewHolder(view);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private FooterViewHolder(final View itemView) {
            super(itemView);
            // The whole footer row opens AddFriendActivity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), AddFriendActivity.class));
                }
            });
        }

        static FooterViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_friend, parent, false);
            return new FooterViewHolder(view);
        }
    }
}
