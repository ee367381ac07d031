package com.zalriro.squashspark.friends.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.data.api.model.FriendMsgBean;
import com.zalriro.squashspark.utils.glide.GlideHelper;
import com.zalriro.uikit.widget.CircleImageView;

import java.util.List;

/**
 * Binds friend-invitation messages for the user whose id is currentUserId. Each row is shown from
 * that user's side: a message they sent shows the recipient, and a message they received shows the
 * sender.
 */
public class InvitetionMsgAdapter extends RecyclerView.Adapter {
    private List<FriendMsgBean> messages;
    private AcceptListener acceptListener;
    private String currentUserId;
    private ItemLongClickListener longClickListener;

    public InvitetionMsgAdapter(List<FriendMsgBean> messages, String userId) {
        this.messages = messages;
        this.currentUserId = userId;
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        return MessageViewHolder.create(parent);
    }

    /**
     * Fills one row. Every row also gets a long-press listener; only received messages in state 0
     * get an accept click listener.
     */
    public void bindMessage(final MessageViewHolder holder, final int position) {
        final FriendMsgBean message = messages.get(position);
        Context context = holder.itemView.getContext();
        String url;
        String name;
        // getFrom() must be non-null, because equals is called on it.
        if (message.getFrom().equals(currentUserId)) {//标识自己发送的
            url = message.getToUserIcon();
            name = message.getToUserName();
            holder.tvDo.setText(context.getString(R.string.invitation_send));
            holder.tvDo.setTextColor(ContextCompat.getColor(context, R.color.text_gery_50));
        } else {//别人发给自己的邀请,需要接受操作
            url = message.getFromUserIcon();
            name = message.getFromUserName();
            // state must hold a decimal integer string, or Integer.valueOf throws
            // NumberFormatException. 0 means waiting for acceptance; any other number is treated
            // as already received.
            int state = Integer.valueOf(message.getState());
            if (state == 0) {//等待接受
                holder.tvDo.setText(context.getString(R.string.accept));
                holder.tvDo.setBackground(ContextCompat.getDrawable(context, R.drawable.msg_operate_bg));
                holder.tvDo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (acceptListener != null) {
                            // Disabling the button before the callback stops repeated taps from
                            // sending the accept more than once.
                            holder.tvDo.setEnabled(false);
                            // The first argument is the message ID, not a user ID, and "1" is the
                            // new state sent for acceptance.
                            acceptListener.accept(message.getID(), "1", position);
                        }
                    }
                });
            } else {
                holder.tvDo.setText(context.getString(R.string.received));
            }
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(message, position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // The same default header is used as placeholder and error image, so a missing or failing
        // icon URL still shows an avatar.
        GlideHelper.with(context).load(url).placeholder(R.drawable.def_header).errorRes(R.drawable.def_header).into(holder.civHeader);
        holder.tvUserName.setText(name);
        holder.tvInfo.setText(message.getMsg());
    }

    public void setAcceptListener(AcceptListener l) {
        acceptListener = l;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((MessageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    public void setOnLongClickListener(ItemLongClickListener c) {
        this.longClickListener = c;
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_header)
        CircleImageView civHeader;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_do)
        TextView tvDo;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MessageViewHolder.this, itemView);
        }

        static MessageViewHolder create(ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invita_msg, parent, false);
            return new MessageViewHolder(v);
        }
    }
}
