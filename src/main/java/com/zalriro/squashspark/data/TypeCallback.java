/*
 * Turns the text body of an HTTP response into a listener call. A body whose integer ret field
 * equals 0 is deserialized whole into the target type and passed to onSuccess. Any other ret is
 * read as an ApiRequstError, posted on the default EventBus and passed to onFailure as code and
 * message. Transport errors reach onFailure with the exception's class name as the code.
 */
package com.zalriro.squashspark.data;

import com.zalriro.okhttp.callback.StringCallback;
import com.zalriro.squashspark.data.api.ApiConstants;
import com.zalriro.squashspark.data.api.ApiRequstError;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TypeCallback<T> extends StringCallback {
    private Type mType;
    private Gson mGson;
    private IApiCallbackListener mListener;

    public TypeCallback(Type type, Gson gson, IApiCallbackListener listener) {
        mType = type;
        mGson = gson;
        mListener = listener;
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (mListener != null) {
            mListener.onFailure(e.getClass().getName(), e.getMessage());
        }
    }

    @Override
    public void onSuccess(String value, Call call, Response response) {
        // The body must be a JSON object with a numeric ret; otherwise parsing or getAsInt throws
        // here instead of reaching the listener.
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(value)
                .getAsJsonObject();
        int ret = jsonObject
                .getAsJsonPrimitive(ApiConstants.RESPONSE_ROOT)
                .getAsInt();
        if (ret == ApiConstants.RESPONSE_OK) {
            T mCache = mGson.fromJson(value, mType);
            if (mCache != null && mListener != null) {
                mListener.onSuccess(mCache);
            }
        } else {
            // For {"ret":3,"errDesc":"x"} the listener gets onFailure("3", "x"); the EventBus post
            // happens only when a listener is set.
            ApiRequstError apiRequstError = mGson.fromJson(value, ApiRequstError.class);
            if (mListener != null) {
                EventBus.getDefault().post(apiRequstError);
                mListener.onFailure(apiRequstError.getRet(), apiRequstError.getErrDesc());
            }
        }
    }
}
