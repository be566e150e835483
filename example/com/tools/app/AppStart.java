/*
 * Drives the app end to end under Robolectric and prints each result. It launches MainActivity and
 * then plays Dart by calling the "ts_flutter_plugin" handler. It plays Android by building
 * NotificationService from the intent the app asked to start. It then taps each button of the
 * posted notification, stops the service and pushes one settings payload. The order matters: the
 * buttons exist only after startCommand posts the custom notification, and a tap reaches Dart only
 * once newIntent hands its intent to the activity.
 */
package com.tools.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.net.TTHTTPNetwork;
import com.ss.ttvideoengine.setting.EngineSettingModel;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import unnamed.SettingsManager;

/**
 * Starts the app in Robolectric, its host here, and uses each of its features once. It plays the
 * hosts that are not in this repo (the Dart side, Android's service start and the settings
 * service) and prints what comes back. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // setup() runs onCreate, where the engine and its channel handler are made, so
        // getFlutterEngine() is null before this line.
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        DartExecutor dart = activity.get().getFlutterEngine().getDartExecutor();
        System.out.println("launched " + app.getClass().getSimpleName() + " and " + activity.get().getClass().getSimpleName()
                + ", channel " + activity.get().channelName);

        // getVersion is expected to print notImplemented, while the other three print the fixed
        // values that MainActivityTest asserts.
        for (String method : new String[] {"getChannel", "getAccessPem", "getProductFlavor", "getVersion"}) {
            // The handler fills the reply before callFromDart returns, so the reply can be read
            // right away.
            DartExecutor.Reply reply = dart.callFromDart("ts_flutter_plugin", method, null);
            System.out.println(method + " -> " + (reply.notImplemented ? "notImplemented" : reply.value));
        }

        System.out.println("startNotification -> " + dart.callFromDart("ts_flutter_plugin", "startNotification", null).value);
        // Robolectric only records a service start, so the service is built from the queued
        // intent. Here create() posts the default notification and startCommand(flags 0, startId
        // 1) replaces it with the custom one.
        ServiceController<NotificationService> service =
                Robolectric.buildService(NotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(NotificationService.NOTIFICATION_ID);
        System.out.println("notification " + NotificationService.NOTIFICATION_ID + " posted with layout nI1: "
                + (notification.bigContentView.getLayoutId() == R.layout.nI1));

        for (int button : new int[] {R.id.Xj, R.id.Sj, R.id.Oj}) {
            // apply() inflates the RemoteViews into real views, so performClick fires the button's
            // pending intent, which Robolectric records as a started activity.
            notification.bigContentView.apply(app, new FrameLayout(app)).findViewById(button).performClick();
            // Delivering the tap intent makes the activity invoke a method on the channel, and
            // that call lands in sentToDart.
            activity.newIntent(shadowOf(app).getNextStartedActivity());
        }
        // An intent with no click extra, to show that it adds nothing to sentToDart.
        activity.newIntent(new Intent(app, MainActivity.class));
        // Calls are kept in send order: addBillPay, addBillIncome and chart, each with "from
        // android".
        for (MethodCall call : dart.sentToDart) {
            System.out.println("Dart received " + call.method + " \"" + call.arguments + "\"");
        }

        System.out.println("stopNotification -> " + dart.callFromDart("ts_flutter_plugin", "stopNotification", null).value);
        // stopService is only recorded, so destroy() is what runs the service's teardown. The
        // check below must come after it.
        service.destroy();
        System.out.println("notification still posted: " + (shadowOf(manager).getNotification(NotificationService.NOTIFICATION_ID) != null));

        // This must run before the push, so that the model is among the settings listeners.
        EngineSettingModel.getInstance();
        // Traced: buffer_timeout 12 gives a buffer time-out of 12. The retry object (is_open 1,
        // time_out_sec 5) gives retry 1 and a max retry time-out of 5. http_dns_first 1 gives
        // true. The absent enable_expired falls back to 1.
        SettingsManager.updateSettings(new JSONObject(
                "{\"buffer_timeout\":12,\"http_retry_when_fail\":{\"is_open\":1,\"time_out_sec\":5},\"http_dns_first\":1}"));
        System.out.println("buffer time-out " + EngineSettingModel.mBufferTimeOut + ", enable expired " + EngineSettingModel.mEnableExpired
                + "; network max retry time-out " + TTHTTPNetwork.mMaxRetryTimeOut + ", retry when fail " + TTHTTPNetwork.mRetryWhenFail
                + ", engine HTTP DNS first " + TTVideoEngine.mHTTPDNSFirst);
    }
}
