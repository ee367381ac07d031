package com.zalriro.squashspark.account;

/**
 * The answer of an AccountManager or FriendPresenter request: the payload in onResult, or the
 * server's error code (or the exception class name) and message in onError.
 */
public interface ResultCallback<T> {
    void onResult(T result);

    void onError(String code, String msg);
}
