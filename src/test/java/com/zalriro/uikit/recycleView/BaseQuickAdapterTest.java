/*
 * Exercises BaseQuickAdapter inside a real RecyclerView. HistoryAdapter maps two GameHistory item
 * types to two platform layouts, and the load-more footer is taken through its loading, failed,
 * completed and ended states. Every layout is 480x2000, so all rows and the footer fit on screen.
 * The requests counter and the footer text then show how the adapter reacted to each call.
 */
package com.zalriro.uikit.recycleView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalriro.squashspark.data.api.model.GameHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    /** Month headers (type 1) and records (type 0), as on the game reports list. */
    static class HistoryAdapter extends BaseQuickAdapter<GameHistory, BaseViewHolder> {
        /**
         * Registers one layout per view type; an item's mType picks the layout, so title rows get
         * the two-line layout with its text2 view.
         */
        HistoryAdapter(List<GameHistory> data) {
            super(data);
            addItemType(GameHistory.TYPE_CONTENT, android.R.layout.simple_list_item_1);
            addItemType(GameHistory.TYPE_TIRLE, android.R.layout.simple_list_item_2);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameHistory item) {
            // Titles show the month text and records show their ID, both in text1, which both
            // layouts contain.
            helper.setText(android.R.id.text1, item.mType == GameHistory.TYPE_TIRLE ? item.mouth : item.ID);
        }
    }

    private RecyclerView list;
    private final List<GameHistory> histories = new ArrayList<>();
    private HistoryAdapter adapter;
    /**
     * Number of onLoadMoreRequested calls so far.
     */
    private int requests;

    /**
     * Sets mouth and ID to the same text, so either branch of convert shows it.
     */
    private static GameHistory history(int type, String text) {
        GameHistory history = new GameHistory();
        history.mType = type;
        history.mouth = text;
        history.ID = text;
        return history;
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        histories.add(history(GameHistory.TYPE_TIRLE, "MARCH,2018"));
        histories.add(history(GameHistory.TYPE_CONTENT, "7"));
        histories.add(history(GameHistory.TYPE_CONTENT, "8"));
        adapter = new HistoryAdapter(histories);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Once the listener is registered with the list, a footer row follows the data rows.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requests++;
            }
        }, list);
    }

    /**
     * Measures and lays out at a fixed 480x2000 px, tall enough for every row, then idles the main
     * looper so that posted work runs before the assertions.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String footerText() {
        // The footer is the child right after the last data row, because every row fits on screen.
        return ((TextView) list.getChildAt(histories.size())).getText().toString();
    }

    @Test
    public void rowsTakeTheLayoutOfTheirItemType() {
        layout();
        // The view types are the items' mType values.
        assertEquals(GameHistory.TYPE_TIRLE, adapter.getItemViewType(0));
        assertEquals(GameHistory.TYPE_CONTENT, adapter.getItemViewType(1));
        // Only the title row was inflated from the two-line layout.
        assertNotNull(list.getChildAt(0).findViewById(android.R.id.text2));
        assertNull(list.getChildAt(1).findViewById(android.R.id.text2));
        assertEquals("MARCH,2018", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void loadMoreRowAsksForPagesUntilTheEnd() {
        layout();
        // Showing the footer the first time asks for one page.
        assertEquals(1, requests);
        assertEquals("Loading…", footerText());

        // A failed page offers a retry on tap.
        adapter.loadMoreFail();
        layout();
        assertEquals("Loading failed, tap to retry", footerText());
        // Tapping the failed footer puts it back into loading, and after layout it asks for a page
        // again.
        list.getChildAt(histories.size()).performClick();
        layout();
        assertEquals(2, requests);

        // A page arrives and the row, still in view, asks for the next.
        histories.add(history(GameHistory.TYPE_CONTENT, "9"));
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        layout();
        // One more request with no tap, because the footer, still on screen below four rows, was
        // bound again after loadMoreComplete.
        assertEquals(3, requests);

        // With false the footer stays and shows the end text, and no further request is made.
        adapter.loadMoreEnd(false);
        layout();
        assertEquals("No more data", footerText());
        assertEquals(3, requests);

        // With true the footer is removed, so the count is only the data rows.
        adapter.loadMoreEnd(true);
        layout();
        assertEquals(histories.size(), adapter.getItemCount());
    }
}
