/*
 * Callback for a tap on a list row, given the item and its position.
 */
package com.zalriro.squashspark.friends.adapter;

public interface ItemClickListener<T> {
    void onItemClick(T t, int position);
}
