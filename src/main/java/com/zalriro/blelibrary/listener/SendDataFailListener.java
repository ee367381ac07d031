/*
 * Called when a write stays unanswered after every retry has run.
 */
package com.zalriro.blelibrary.listener;

public interface SendDataFailListener {
    void onSendDataFail();
}
