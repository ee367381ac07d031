package com.zalriro.uikit.recycleView.b;

/**
 * An item of a list with several row kinds: BaseQuickAdapter uses its type as the row's view
 * type, and addItemType gives the layout of each type.
 */
public interface MultiItemEntity {
    int getItemType();
}
