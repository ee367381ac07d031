package com.zalriro.squashspark.friends.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.data.api.model.FriendBean;
import com.zalriro.squashspark.utils.glide.GlideHelper;
import com.zalriro.uikit.widget.CircleImageView;

import java.util.List;

/**
 * Friend list with four row layouts chosen from each FriendBean's item type.
 */
public class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FriendBean> friends;
    private ItemClickListener itemClickListener;

    /**
     * The list is kept by reference, so later changes to it need the matching RecyclerView notify
     * call before they show.
     */
    public FriendAdapter(List<FriendBean> friends) {
        this.friends = friends;
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Item types 1, 2 and 3 pass through unchanged; any other value becomes 0, which
        // onCreateViewHolder turns into a NormalViewHolder. The two switches must stay in step.
        switch (friends.get(position).getItemType()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each holder branch below is independent, and exactly one matches because
        // onCreateViewHolder builds one holder class per view type.
        final FriendBean friend = friends.get(position);
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // Titles reuse the friend name field, shown in upper case. The name must be non-null
            // here.
            titleViewHolder.tvTitle.setText(friend.getFriendUserName().toUpperCase());
        }
        if (holder instanceof FristNumViewHolder) {
            FristNumViewHolder firstNumViewHolder = (FristNumViewHolder) holder;
            firstNumViewHolder.tvUserName.setText(friend.getFriendUserName());
            firstNumViewHolder.tvFirst.setText(friend.getFirst());
            // Falls back to def_header for the avatar; the same chain is repeated for each holder
            // type that has an avatar.
            GlideHelper.with(firstNumViewHolder.itemView.getContext()).load(friend.getFriendIcon()).placeholder(R.drawable.def_header).errorRes(R.drawable.def_header).into(firstNumViewHolder.civHeader);
            firstNumViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Passes the position captured at bind time, not the holder's current
                        // adapter position.
                        itemClickListener.onItemClick(friend, position);
                    }
                }
            });
        }
        if (holder instanceof FirstIconViewHolder) {
            final FirstIconViewHolder firstIconViewHolder = (FirstIconViewHolder) holder;
            // getType() must be non-null. Only type "1" sets the star tag.
            if (friend.getType().equals("1")) {
                firstIconViewHolder.ivTag.setImageResource(R.drawable.ic_star);
            }
            firstIconViewHolder.tvUserName.setText(friend.getFriendUserName());
            GlideHelper.with(firstIconViewHolder.itemView.getContext()).load(friend.getFriendIcon()).placeholder(R.drawable.def_header).errorRes(R.drawable.def_header).into(firstIconViewHolder.civHeader);
            firstIconViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(friend, position);
                    }
                }
            });
        }
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.tvUserName.setText(friend.getFriendUserName());
            GlideHelper.with(normalViewHolder.itemView.getContext()).load(friend.getFriendIcon()).placeholder(R.drawable.def_header).errorRes(R.drawable.def_header).into(normalViewHolder.civHeader);
            normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(friend, position);
                    }
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType values come from getItemViewType; 0 and any unknown value fall to the default
        // NormalViewHolder.
        switch (viewType) {
            case 1:
                viewHolder = TitleViewHolder.create(parent);
                break;
            case 2:
                viewHolder = FristNumViewHolder.create(parent);
                break;
            case 3:
                viewHolder = FirstIconViewHolder.create(parent);
                break;
            default:
                viewHolder = NormalViewHolder.create(parent);
                break;
        }
        return viewHolder;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        static TitleViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_title, parent, false);
            return new TitleViewHolder(view);
        }
    }

    public static class FirstIconViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.civ_header)
        CircleImageView civHeader;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;

        public FirstIconViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        static FirstIconViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_type1, parent, false);
            return new FirstIconViewHolder(view);
        }
    }

    public static class FristNumViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_first)
        TextView tvFirst;
        @BindView(R.id.civ_header)
        CircleImageView civHeader;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;

        public FristNumViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        static FristNumViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_type2, parent, false);
            return new FristNumViewHolder(view);
        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.civ_header)
        CircleImageView civHeader;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        static NormalViewHolder create(ViewGroup parent) {
            // Reuses item_recy_rank, so that layout must contain civ_header and tv_user_name.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recy_rank, parent, false);
            return new NormalViewHolder(view);
        }
    }

    /**
     * May be null; row clicks are then ignored.
     */
    public void setOnRecyclerItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
