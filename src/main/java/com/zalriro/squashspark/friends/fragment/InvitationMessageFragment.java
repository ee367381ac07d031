/*
 * Lists friend invitation messages in a pull-to-refresh RecyclerView and lets the user accept a
 * request or delete a message with a long press. initViews clears the stored new-message flag,
 * builds the FriendPresenter and adapter, and wires the accept and long-click listeners. initData
 * and each refresh then reload page 1 through loadMessages. The fragment edits the list it handed
 * to the adapter and then calls notifyDataSetChanged. When the view is destroyed, a visible
 * VisibilityState is posted so FriendsFragment updates its title bar icon.
 */
package com.zalriro.squashspark.friends.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.FriendPresenter;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.activity.BaseRrefreashFragment;
import com.zalriro.squashspark.beans.VisibilityState;
import com.zalriro.squashspark.data.api.model.FriendMsgBean;
import com.zalriro.squashspark.dialog.NegativeButtonListener;
import com.zalriro.squashspark.dialog.PositiveButtonListener;
import com.zalriro.squashspark.dialog.PromptDialog;
import com.zalriro.squashspark.friends.adapter.AcceptListener;
import com.zalriro.squashspark.friends.adapter.InvitetionMsgAdapter;
import com.zalriro.squashspark.friends.adapter.ItemLongClickListener;
import com.zalriro.uikit.toast.UniversalToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvitationMessageFragment extends BaseRrefreashFragment {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Null until initViews creates it and hands it to the adapter, so every load and delete
     * depends on initViews having run.
     */
    private List<FriendMsgBean> messages;
    private InvitetionMsgAdapter adapter;

    /**
     * Created in initViews. It also supplies the signed-in user's id that is passed to the
     * adapter.
     */
    private FriendPresenter messageService;

    public static InvitationMessageFragment newInstance() {
        return new InvitationMessageFragment();
    }

    private void loadMessages() {
        // Always loads page 1. A non-null result replaces the whole list.
        messageService.loadMessages(1, new ResultCallback<List<FriendMsgBean>>() {
            @Override
            public void onResult(List<FriendMsgBean> bean) {
                // The refresh is ended on both outcomes, so a failed load does not leave the pull
                // indicator active.
                ptrFrameLayout.refreshComplete();
                // A null result keeps the current list on screen.
                if (bean != null) {
                    if (messages.size() > 0) {
                        messages.clear();
                        recycleView.removeAllViews();
                    }
                    messages.addAll(bean);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorCode, String errMsg) {
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    private AcceptListener acceptListener = new AcceptListener() {
        @Override
        public void accept(final String msgID, final String toUserId, int position) {
            //handle Friend Msg
            messageService.handleFriendMsg(msgID,toUserId,new ResultCallback<String>() {
                // Success and errors only show a toast. The list is not reloaded.
                @Override
                public void onResult(String result) {
                    UniversalToast.makeText(getActivity(), "Request Accepted!", 0, 0).setGravity(Gravity.CENTER,0,0).show();
                }

                @Override
                public void onError(String errorCode, String errMsg) {
                    Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    @Override
    protected void initData() {
        loadMessages();
    }

    @Override
    protected void initViews() {
        SettingsStore settingsStore = new SettingsStore(getContext());
        if (settingsStore.hasMessage()) {
            // Opening this screen clears the flag, so FriendsFragment's showRedDot then picks the
            // plain list icon.
            settingsStore.setHasMessage(false);
        }
        messageService = new FriendPresenter(getContext());
        final String userId = messageService.getUserSession().getUser().getID();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        messages = new ArrayList<>();
        adapter = new InvitetionMsgAdapter(messages, userId);
        recycleView.setAdapter(adapter);
        adapter.setAcceptListener(acceptListener);

        adapter.setOnLongClickListener(new ItemLongClickListener<FriendMsgBean>() {
            @Override
            public void onItemLongClick(final FriendMsgBean bean, int position) {
                final PromptDialog dialog = PromptDialog.newInstance("Are you sure you want to delete this message?");
                dialog.show(getFragmentManager(), "");

                dialog.setNegativeButtonClickListener(new NegativeButtonListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                });

                dialog.setPositiveButtonClickListener(new PositiveButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        // The dialog is passed along so deleteMessage dismisses it only after the
                        // server replies.
                        deleteMessage(bean, dialog);
                    }
                });
            }
        });

    }

    /**
     * Success removes the item from the list by equality and shows the server's result string in a
     * toast. Both outcomes dismiss the dialog, and an error leaves the list unchanged.
     */
    private void deleteMessage(final FriendMsgBean bean, final PromptDialog dialog) {
        messageService.deleteMsg(bean.getID(), new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                dialog.dismiss();
                messages.remove(bean);
                adapter.notifyDataSetChanged();
                Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String errorCode, String errMsg) {
                dialog.dismiss();
                Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_recycler;
    }

    @Override
    protected void onRefresh() {
        loadMessages();
    }

    @Override
    public View getRefreshContentView() {
        return recycleView;
    }

    @Override
    public void onDestroyView() {
        // FriendsFragment receives this on the main thread and resets its left icon from the
        // message flag that initViews cleared.
        EventBus.getDefault().post(new VisibilityState(true));
        super.onDestroyView();
    }
}
