/*
 * Callback fired when a pending invitation's accept button is tapped.
 */
package com.zalriro.squashspark.friends.adapter;

public interface AcceptListener {
    void accept(String userId, String state, int position);
}
