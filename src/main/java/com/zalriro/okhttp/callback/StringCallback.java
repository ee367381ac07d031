package com.zalriro.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives a request's answer on the main thread: the body text of a 2xx response in onSuccess,
 * anything else (no connection, an error status, an unreadable body) in onError. response is null
 * when no response arrived.
 */
public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }
}
