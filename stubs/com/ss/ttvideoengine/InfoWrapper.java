package com.ss.ttvideoengine;

/** Stand-in for the video engine SDK's environment probe, which is not served here. */
public final class InfoWrapper {
    private InfoWrapper() {
    }

    /** Tells whether the common SDK's settings manager is on the class path. */
    public static boolean isCommonSDKExist() {
        try {
            Class.forName("unnamed.SettingsManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
