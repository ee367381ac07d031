/*
 * Error body with ret and errDesc both held as strings; TypeCallback builds it from a failing
 * response through Gson and forwards both fields to onFailure.
 */
package com.zalriro.squashspark.data.api;

public class ApiRequstError {
    private String errDesc;
    private String ret;

    public ApiRequstError(String ret, String errDesc) {
        this.ret = ret;
        this.errDesc = errDesc;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public String getRet() {
        return ret;
    }

    public void setErrDesc(String errDesc) {
        this.errDesc = errDesc;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
