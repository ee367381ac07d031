/*
 * Envelope pairing an integer ret code with a list payload in errDesc.
 */
package com.zalriro.squashspark.data.api;

import java.util.List;

public class ApiArrayResponse<T> {
    public int ret;
    private List<T> errDesc;

    public List<T> getErrDesc() {
        return errDesc;
    }
}
