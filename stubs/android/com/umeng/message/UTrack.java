// Stand-in for Umeng push 6.x UTrack (com.umeng.umsdk:push): only the alias callback type.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
