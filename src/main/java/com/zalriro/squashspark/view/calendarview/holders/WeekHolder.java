/*
 * A bare RecyclerView.ViewHolder whose protected constructor only passes the item view up.
 */
package com.zalriro.squashspark.view.calendarview.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WeekHolder extends RecyclerView.ViewHolder {

    protected WeekHolder(View itemView) {
        super(itemView);
    }

}
