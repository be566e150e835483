/*
 * Checks that EngineSettingModel copies each payload pushed through SettingsManager into its
 * static fields, and on to TTHTTPNetwork and TTVideoEngine. @Before registers the model and pushes
 * FULL, so each test starts from known values. It then clears the log, so a test counts only its
 * own pushes. The three tests cover a full payload, a sparse one where absent keys take defaults,
 * and an empty one that leaves everything as it was.
 */
package com.ss.ttvideoengine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.net.TTHTTPNetwork;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.SettingsManager;

/** The engine settings follow what the settings manager pushes. */
@RunWith(RobolectricTestRunner.class)
public class EngineSettingModelTest {
    /**
     * Every key is set, each to a value that differs from its default in the sparse test: buffer
     * 12 vs 30, enable_expired 0 vs 1, bytevc1 and hardware 1 vs 0.
     */
    private static final String FULL = "{\"buffer_timeout\":12,\"vod_top_host\":[\"a.test\"],"
            + "\"vod_top_host_v2\":[\"b.test\"],\"host_select_switch\":true,"
            + "\"http_retry_when_fail\":{\"is_open\":1,\"time_out_sec\":5},\"http_dns_first\":1,"
            + "\"enable_expired\":0,\"bytevc1_enable\":1,\"hardware_enable\":1}";

    @Before
    public void register() throws Exception {
        EngineSettingModel.getInstance();
        // The second call shows that repeated getInstance calls still leave one listener, which
        // the single log line asserted at 224 depends on.
        EngineSettingModel.getInstance();
        SettingsManager.updateSettings(new JSONObject(FULL));
        // Clearing here keeps @Before's own push out of the log count.
        ShadowLog.clear();
    }

    @Test
    public void pushedPayloadSetsEveryFieldAndReachesTheNetworkLayerOnce() throws Exception {
        SettingsManager.updateSettings(new JSONObject(FULL));

        // One log line per push means the model heard the payload exactly once, despite two
        // getInstance calls.
        assertEquals(1, ShadowLog.getLogsForTag("EngineSettingModel").size());
        assertEquals(12, EngineSettingModel.mBufferTimeOut);
        assertEquals("a.test", EngineSettingModel.mVodTopHostArray.getString(0));
        assertEquals("b.test", EngineSettingModel.mVodTopHostArrayV2.getString(0));
        assertTrue(EngineSettingModel.mUseHostSelect);
        assertEquals(1, EngineSettingModel.mHttpRetryWhenFail);
        assertEquals(5, EngineSettingModel.mMaxRetryTimeOut);
        assertEquals(1, EngineSettingModel.mHttpDnsFirst);
        assertEquals(0, EngineSettingModel.mEnableExpired);
        assertEquals(1, EngineSettingModel.mByteVC1Enable);
        assertEquals(1, EngineSettingModel.mHardwareEnable);
        // The retry object's time_out_sec 5 and is_open 1 are also forwarded to the network layer.
        assertEquals(5, TTHTTPNetwork.mMaxRetryTimeOut);
        assertEquals(1, TTHTTPNetwork.mRetryWhenFail);
        assertTrue(TTVideoEngine.mHTTPDNSFirst);
    }

    @Test
    public void absentKeysFallBackToDefaultsButAbsentRetryObjectKeepsRetryValues() throws Exception {
        // Only http_dns_first is present, and it is 2. The model keeps 2, but the engine flag ends
        // false, so only 1 maps to true.
        SettingsManager.updateSettings(new JSONObject("{\"http_dns_first\":2}"));

        assertEquals(30, EngineSettingModel.mBufferTimeOut);
        assertNull(EngineSettingModel.mVodTopHostArray);
        assertNull(EngineSettingModel.mVodTopHostArrayV2);
        assertFalse(EngineSettingModel.mUseHostSelect);
        assertEquals(2, EngineSettingModel.mHttpDnsFirst);
        assertEquals(1, EngineSettingModel.mEnableExpired);
        assertEquals(0, EngineSettingModel.mByteVC1Enable);
        assertEquals(0, EngineSettingModel.mHardwareEnable);
        // With no retry object in the payload, the retry values from @Before's push (1 and 5) are
        // kept rather than reset.
        assertEquals(1, EngineSettingModel.mHttpRetryWhenFail);
        assertEquals(5, EngineSettingModel.mMaxRetryTimeOut);
        assertEquals(5, TTHTTPNetwork.mMaxRetryTimeOut);
        assertEquals(1, TTHTTPNetwork.mRetryWhenFail);
        assertFalse(TTVideoEngine.mHTTPDNSFirst);
    }

    @Test
    public void emptyPayloadChangesNothing() throws Exception {
        // FULL had set the flag true, so it is set false first. That way the assertion at 266 can
        // show that the empty push did not touch it.
        TTVideoEngine.setHTTPDNSFirst(false);
        SettingsManager.updateSettings(new JSONObject());

        // An empty payload keeps 12 rather than falling back to 30, unlike an absent key in a
        // non-empty payload.
        assertEquals(12, EngineSettingModel.mBufferTimeOut);
        assertEquals(1, EngineSettingModel.mHttpDnsFirst);
        assertFalse(TTVideoEngine.mHTTPDNSFirst);
    }
}
