package com.ss.ttvideoengine.utils;

import android.util.Log;

/** Stand-in for the video engine's log, which is not served here: it writes through android.util.Log. */
public final class TTVideoEngineLog {
    private TTVideoEngineLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
