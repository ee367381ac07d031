/*
 * Gives every grid cell the same margin on all four sides, so neighbouring cells sit twice the
 * spacing apart while outer edges get it once; with 1dp that makes 2dp gaps between cells.
 */
package com.zalriro.squashspark.imagepicker;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceGridItemDecoration  extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpaceGridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                         RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;

    }


}
