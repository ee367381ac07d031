package com.zalriro.squashspark.data.api.model;

import com.zalriro.uikit.recycleView.b.MultiItemEntity;

/**
 * One row of a game history list. getItemType returns mType so the list can draw title rows and
 * content rows differently.
 */
public class GameHistory implements MultiItemEntity {

    public static final int TYPE_TIRLE = 1;
    public static final int TYPE_CONTENT = 0;
    public String Date;
    public String Duration;
    public String EndTime;
    public String ID;
    public int Result;
    public String SportDuration;
    public String StartTime;
    public int Swings;
    public String mouth;

    /**
     * Defaults to 0, which equals TYPE_CONTENT.
     */
    public int mType =0;

    @Override
    public int getItemType() {
        return mType;
    }
}
