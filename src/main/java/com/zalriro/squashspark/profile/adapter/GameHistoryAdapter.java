/*
 * Binds GameHistory items to one of two row layouts chosen by item type. Header rows show only the
 * month text. Game rows show the reformatted date, the time span, the duration, the swing count
 * and a result label.
 */
package com.zalriro.squashspark.profile.adapter;

import android.support.annotation.Nullable;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.data.api.model.GameHistory;
import com.zalriro.squashspark.utils.DateUtils;
import com.zalriro.uikit.recycleView.BaseQuickAdapter;
import com.zalriro.uikit.recycleView.BaseViewHolder;

import java.util.List;

/**
 * Game history rows: a month header (type 1) or a game (type 0) with its date, time, duration,
 * swings and result.
 */
public class GameHistoryAdapter extends BaseQuickAdapter<GameHistory, BaseViewHolder> {

    public GameHistoryAdapter(@Nullable List<GameHistory> data) {
        super(data);
        addItemType(GameHistory.TYPE_CONTENT, R.layout.item_game_history);
        // Each type's layout must contain the view ids that convert sets for that type.
        addItemType(GameHistory.TYPE_TIRLE, R.layout.item_game_history_month);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameHistory item) {
        // Header rows set only the month text and stop here.
        if (item.getItemType() == GameHistory.TYPE_TIRLE) {
            helper.setText(R.id.game_history_month, item.mouth);
            return;
        }
        // Converts the stored date, e.g. "2018-01-05" becomes "01/05/2018".
        helper.setText(R.id.game_history_date, DateUtils.reformatDate(item.Date, "yyyy-MM-dd", "MM/dd/yyyy"));
        helper.setText(R.id.game_history_time, item.StartTime + " - " + item.EndTime);
        helper.setText(R.id.game_history_duration, item.Duration);
        // A count of 120 shows as "120 " followed by the swings string.
        helper.setText(R.id.game_history_swings, item.Swings + " " + helper.itemView.getContext().getString(R.string.swings));
        // Result as PlayResultDialog sends it: 0 win, 1 loss, anything else no result.
        int result = item.Result == 0 ? R.string.win : item.Result == 1 ? R.string.loss : R.string.no_result;
        helper.setText(R.id.game_history_result, helper.itemView.getContext().getString(result));
    }
}
