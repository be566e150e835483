/*
 * Launches MainActivity anew before each test and plays Dart by calling the "ts_flutter_plugin"
 * handler through the engine's DartExecutor. The tests check the application class, the fixed
 * answers, and notImplemented for unknown method names.
 */
package com.tools.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app launches, opens its channel, and answers Dart's app-fact calls. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private DartExecutor dart;

    @Before
    public void launch() {
        // setup() runs onCreate, which creates the engine and sets the channel handler that every
        // call below needs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    @Test
    public void launchCreatesTheApplicationAndOpensTheChannel() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertEquals("easy", dart.callFromDart("ts_flutter_plugin", "getProductFlavor", null).value);
    }

    @Test
    public void appFactsAnswerTheirFixedValues() {
        assertEquals("001", dart.callFromDart("ts_flutter_plugin", "getChannel", null).value);
        assertEquals("com.csmountainaccount.easy.cert.pem",
                dart.callFromDart("ts_flutter_plugin", "getAccessPem", null).value);
    }

    @Test
    public void nullOrUnknownMethodAnswersNotImplemented() {
        // A null name and getVersion both go to notImplemented. value stays null because success
        // is never called.
        for (String method : new String[] {null, "getVersion"}) {
            DartExecutor.Reply reply = dart.callFromDart("ts_flutter_plugin", method, null);
            assertTrue(reply.notImplemented);
            assertNull(reply.value);
        }
    }
}
