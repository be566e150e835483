/*
 * Holds video-engine tuning values in public static fields, each starting at a default and
 * overwritten whenever the settings listener delivers a JSON object. getInstance creates the
 * single instance, and its constructor registers that listener only when InfoWrapper reports the
 * common SDK is present, so without that SDK or before getInstance runs the defaults stay. Each
 * non-empty update reads every key with a fallback, then pushes the retry and DNS values on to
 * TTHTTPNetwork and TTVideoEngine.
 */
package com.ss.ttvideoengine.setting;

import com.ss.ttvideoengine.InfoWrapper;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.net.TTHTTPNetwork;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.SettingsManager;
import unnamed.SettingsUpdateListener;

public class EngineSettingModel {

    /**
     * Created lazily by getInstance; creating it is what registers the listener that refreshes the
     * fields below.
     */
    private static EngineSettingModel mInstance;

    /**
     * 30 is both the starting value and the fallback used when an update lacks the key.
     */
    public static int mBufferTimeOut = 30;
    public static JSONArray mVodTopHostArray;
    public static JSONArray mVodTopHostArrayV2;
    public static boolean mUseHostSelect = false;
    /**
     * Both retry fields change only when an update carries the retry object; otherwise they keep
     * their last values, starting at -1.
     */
    public static int mHttpRetryWhenFail = -1;
    public static int mMaxRetryTimeOut = -1;
    public static int mHttpDnsFirst = -1;
    public static int mEnableExpired = 1;
    public static int mByteVC1Enable = 0;
    public static int mHardwareEnable = 0;

    private EngineSettingModel() {
        if (InfoWrapper.isCommonSDKExist()) {
            SettingsManager.addListener(new SettingsUpdateListener() {
                @Override
                public void onUpdated(JSONObject settings) {
                    TTVideoEngineLog.d("EngineSettingModel", settings.toString());
                    EngineSettingModel.this.onSettingUpdated(settings);
                }
            });
        }
    }

    /**
     * The second null check inside the lock keeps two threads that both saw null from building two
     * instances and registering two listeners.
     */
    public static EngineSettingModel getInstance() {
        if (mInstance == null) {
            synchronized (EngineSettingModel.class) {
                if (mInstance == null) {
                    mInstance = new EngineSettingModel();
                }
            }
        }
        return mInstance;
    }

    private void onSettingUpdated(JSONObject settings) {
        // A null or empty object leaves every field and the network settings untouched.
        if (settings != null && settings.length() > 0) {
            mBufferTimeOut = settings.optInt(TTVideoEngineSettingModel.KEY_BUFFER_TIMEOUT, 30);
            // optJSONArray yields null when the key is missing or not an array, so an update
            // without it clears a host list received earlier.
            mVodTopHostArray = settings.optJSONArray(TTVideoEngineSettingModel.KEY_VOD_TOP_HOST);
            mVodTopHostArrayV2 = settings.optJSONArray(TTVideoEngineSettingModel.KEY_VOD_TOP_HOST_V2);
            // optBoolean gives false when the key is absent.
            mUseHostSelect = settings.optBoolean(TTVideoEngineSettingModel.KEY_HOST_SETLECT_SWITCH);
            JSONObject retrySettings = settings.optJSONObject(TTVideoEngineSettingModel.KEY_HTTP_RETRY_WHEN_FAIL);
            if (retrySettings != null) {
                mHttpRetryWhenFail = retrySettings.optInt("is_open", -1);
                mMaxRetryTimeOut = retrySettings.optInt("time_out_sec", -1);
            }
            mHttpDnsFirst = settings.optInt(TTVideoEngineSettingModel.KEY_HTTP_DNS_FIRST, -1);
            mEnableExpired = settings.optInt(TTVideoEngineSettingModel.KEY_ENABLE_EXPIRED, 1);
            mByteVC1Enable = settings.optInt(TTVideoEngineSettingModel.KEY_BYTEVC1_ENABLE, 0);
            mHardwareEnable = settings.optInt(TTVideoEngineSettingModel.KEY_HARDWARE_ENABLE, 0);

            // Runs on every non-empty update, so retained retry values are sent again even when
            // this update had no retry object.
            TTHTTPNetwork.setMaxRetryTimeOut(mMaxRetryTimeOut);
            TTHTTPNetwork.isRetryWhenFail(mHttpRetryWhenFail);
            // Only exactly 1 turns this on; the default -1 and 0 both pass false.
            TTVideoEngine.setHTTPDNSFirst(mHttpDnsFirst == 1);
        }
    }
}
