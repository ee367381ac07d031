package com.zalriro.okhttp.request;

import okhttp3.Request;

/**
 * A GET of the url as given.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.get().build();
    }
}
