package com.ss.ttvideoengine;

/** Stand-in for the video engine, which is not served here: it keeps the value it is given. */
public final class TTVideoEngine {
    public static boolean mHTTPDNSFirst;

    private TTVideoEngine() {
    }

    public static void setHTTPDNSFirst(boolean httpDnsFirst) {
        mHTTPDNSFirst = httpDnsFirst;
    }
}
