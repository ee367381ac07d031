/*
 * Robolectric tests that bind FriendAdapter and InvitetionMsgAdapter rows into the RecyclerView
 * built in setUp. They check which holder class each item type yields, and that a holder rebound
 * to another position drops the state its earlier row left. The bind helper follows RecyclerView's
 * create-then-bind order and creates a holder only when none is passed, so handing it an existing
 * holder acts as a recycled row.
 */
package com.zalriro.squashspark.friends.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.zalriro.squashspark.data.api.model.FriendBean;
import com.zalriro.squashspark.data.api.model.FriendMsgBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows of the friend list and the invitations, also when a row is recycled.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendAdaptersTest {

    /**
     * Parent handed to onCreateViewHolder; setUp gives it a LinearLayoutManager before any test
     * binds a row.
     */
    private RecyclerView parent;

    @Before
    public void setUp() {
        // A fully set-up Activity supplies the Context that the RecyclerView and the inflated rows
        // need.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * The itemType picks the holder kind, and the type is the field the test below ties to the tag
     * icon. The first letter is always "A", which the first-letter holder shows.
     */
    private static FriendBean friend(int itemType, String name, String type) {
        FriendBean bean = new FriendBean();
        bean.setItemType(itemType);
        bean.setFriendUserName(name);
        bean.setType(type);
        bean.setFirst("A");
        return bean;
    }

    /**
     * Passing null creates a holder for the item's view type first, as RecyclerView does. Passing
     * a holder made for another position rebinds it in place.
     */
    private RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        }
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void friendRowsTakeTheHolderOfTheirTypeAndARecycledRowLosesItsStar() {
        // Item types 1, 2, 3 and 0 map to the title, first-letter, icon and normal holders in the
        // asserts below. The last row reuses type 3 but with type "2", so it can be bound into
        // Bob's icon holder.
        List<FriendBean> friends = Arrays.asList(friend(1, "coach", "1"), friend(2, "Ann", "0"),
                friend(3, "Bob", "1"), friend(0, "Cid", "0"), friend(3, "Dan", "2"));
        FriendAdapter adapter = new FriendAdapter(friends);

        FriendAdapter.TitleViewHolder title = (FriendAdapter.TitleViewHolder) bind(adapter, null, 0);
        // The title row shows its name upper-cased, so "coach" becomes "COACH".
        assertEquals("COACH", title.tvTitle.getText().toString());
        FriendAdapter.FristNumViewHolder first = (FriendAdapter.FristNumViewHolder) bind(adapter, null, 1);
        assertEquals("A", first.tvFirst.getText().toString());
        FriendAdapter.FirstIconViewHolder tagged = (FriendAdapter.FirstIconViewHolder) bind(adapter, null, 2);
        // Bob, with type "1", gets a tag drawable.
        assertNotNull(tagged.ivTag.getDrawable());
        assertTrue(bind(adapter, null, 3) instanceof FriendAdapter.NormalViewHolder);

        // The icon holder made for Bob is rebound to Dan, whose type is "2". It must show Dan's
        // name and clear the drawable Bob left.
        bind(adapter, tagged, 4);
        assertEquals("Dan", tagged.tvUserName.getText().toString());
        assertNull(tagged.ivTag.getDrawable());
    }

    @Test
    public void aRecycledInvitationRowOnlyAcceptsAPendingReceivedMessage() {
        Gson gson = new Gson();
        // m1 goes from user 8 to user 7, and m2 from 7 to 9; both have State "0". With "7" passed
        // as the current user, only m1 is a received, pending message.
        List<FriendMsgBean> messages = Arrays.asList(
                gson.fromJson("{\"ID\":\"m1\",\"From\":\"8\",\"To\":\"7\",\"State\":\"0\"}", FriendMsgBean.class),
                gson.fromJson("{\"ID\":\"m2\",\"From\":\"7\",\"To\":\"9\",\"State\":\"0\"}", FriendMsgBean.class));
        InvitetionMsgAdapter adapter = new InvitetionMsgAdapter(messages, "7");
        final List<String> accepted = new ArrayList<>();
        // Records each accept call as id:state so the outcome of the click can be compared as a
        // list.
        adapter.setAcceptListener(new AcceptListener() {
            @Override
            public void accept(String msgID, String state, int position) {
                accepted.add(msgID + ":" + state);
            }
        });

        InvitetionMsgAdapter.MessageViewHolder row = (InvitetionMsgAdapter.MessageViewHolder) bind(adapter, null, 0);
        // Clicking m1's button reports state "1" once and leaves the button disabled.
        row.tvDo.performClick();
        assertEquals(Arrays.asList("m1:1"), accepted);
        assertFalse(row.tvDo.isEnabled());

        // The same holder is rebound to m2, which the user sent. It must be enabled again, with no
        // click listener and no background carried over from m1.
        bind(adapter, row, 1);
        assertTrue(row.tvDo.isEnabled());
        assertFalse(row.tvDo.hasOnClickListeners());
        assertNull(row.tvDo.getBackground());
    }
}
