package com.ss.ttvideoengine.net;

/** Stand-in for the video engine's network layer, which is not served here: it keeps the values it is given. */
public final class TTHTTPNetwork {
    public static int mMaxRetryTimeOut;
    public static int mRetryWhenFail;

    private TTHTTPNetwork() {
    }

    public static void setMaxRetryTimeOut(int maxRetryTimeOut) {
        mMaxRetryTimeOut = maxRetryTimeOut;
    }

    public static void isRetryWhenFail(int retryWhenFail) {
        mRetryWhenFail = retryWhenFail;
    }
}
