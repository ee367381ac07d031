/*
 * Creates GET and POST builders and lazily makes the two shared objects every request uses: the
 * client that runs calls and a main-looper handler that posts callbacks. Both getters are
 * synchronized, so concurrent first calls still build only one of each.
 */
package com.zalriro.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zalriro.okhttp.request.GetRequest;
import com.zalriro.okhttp.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry point of the HTTP wrapper: one shared OkHttpClient, and a main-thread handler that every
 * answer is handed to.
 */
public class OkHttpUtils {
    private static OkHttpClient okHttpClient;
    private static Handler delivery;

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // The 30-second connect, read and write timeouts apply to every request in the
            // wrapper, since all of them share this one client.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public static synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }
}
