/*
 * Template for all requests: a subclass supplies only buildRequest, which receives a builder
 * already set with the url and tag. execute enqueues the result on the shared client. Both
 * outcomes of OkHttp's callback go through sendSuccess or sendError, which post to the main-thread
 * handler, so a StringCallback never runs on a network thread.
 */
package com.zalriro.okhttp.request;

import com.zalriro.okhttp.OkHttpUtils;
import com.zalriro.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request built by OkHttpUtils. execute sends it on OkHttp's threads and hands the answer to the
 * callback on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest> {
    protected String url;
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    /**
     * Returns this cast to the subclass type R, so a chain such as post(url).tag(t).params(map)
     * keeps PostRequest's methods.
     */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract Request buildRequest(Request.Builder builder);

    public void execute(final StringCallback callback) {
        // The url is set before buildRequest runs, so a malformed url throws here on the caller's
        // thread rather than reaching the callback.
        Request request = buildRequest(new Request.Builder().url(url).tag(tag));
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure produces no response, so onError receives null for it.
                sendError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException whose message is "HTTP " plus
                        // the code, e.g. "HTTP 404"; the body is left unread.
                        sendError(callback, call, response, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // The whole body is read here on the OkHttp thread; only the resulting string
                    // crosses to the main thread.
                    sendSuccess(callback, response.body().string(), call, response);
                } catch (IOException e) {
                    sendError(callback, call, response, e);
                } finally {
                    // Runs in every branch. The Response object still reaches the callback, but
                    // its body can no longer be read there.
                    response.close();
                }
            }
        });
    }

    private void sendSuccess(final StringCallback callback, final String s, final Call call, final Response response) {
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(s, call, response);
            }
        });
    }

    private void sendError(final StringCallback callback, final Call call, final Response response, final Exception e) {
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }
}
