/*
 * Two-outcome callback: a typed result on success, or a string code and message on failure.
 */
package com.zalriro.squashspark.data.api;

public interface IApiCallbackListener<T> {
    void onSuccess(T response);

    void onFailure(String errorCode, String errorMessage);
}
