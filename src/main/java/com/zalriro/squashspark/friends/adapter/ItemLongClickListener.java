/*
 * Callback for a long press on a list row, given the item and its position.
 */
package com.zalriro.squashspark.friends.adapter;

public interface ItemLongClickListener<T> {
    void onItemLongClick(T t, int position);
}
