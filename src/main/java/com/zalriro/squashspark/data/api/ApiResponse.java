/*
 * Serializable envelope pairing the integer ret code with a payload of any type held in errDesc.
 */
package com.zalriro.squashspark.data.api;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {
    public int ret;

    public T errDesc;

    @Override
    public String toString() {
        return "ApiResponse{" +
                "\n\tret=" + ret +
                "\n\terrDesc=" + errDesc +
                "\n}";
    }
}
