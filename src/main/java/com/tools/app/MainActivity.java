/*
 * Flutter host activity that talks to Dart over one MethodChannel named "ts_flutter_plugin".
 * configureFlutterEngine registers plugins, creates the channel and routes each incoming call to
 * onMethodCall, which answers with fixed values or starts and stops the notification through
 * NotificationUtils. In the other direction, taps on that notification come back as new intents
 * carrying a click code, which onNewIntent turns into Dart calls on the same channel. The channel
 * field stays null until configureFlutterEngine has run.
 */
package com.tools.app;

import android.content.Context;
import android.content.Intent;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import unnamed.ConstructorMarker;
import unnamed.NotNullValue;
import unnamed.NullChecks;
import unnamed.NullableValue;

public final class MainActivity extends FlutterFragmentActivity {
    /**
     * NotificationService writes these codes into the NOTIFICATION_CLICK extra and onNewIntent
     * reads them back, so both sides depend on these values matching.
     */
    public static final int CLICK_ADD_BILL_PAY = 1;
    public static final int CLICK_ADD_BILL_INCOME = 2;
    public static final int CLICK_CHART = 3;

    @NotNullValue
    public final String channelName = "ts_flutter_plugin";

    @NotNullValue
    public static final String NOTIFICATION_CLICK = "notification_click";

    @NotNullValue
    public static final Companion Companion = new Companion(null);

    @NullableValue
    public MethodChannel methodChannel;

    @Override
    public void configureFlutterEngine(@NotNullValue FlutterEngine flutterEngine) {
        NullChecks.checkParameterNotNull(flutterEngine, "flutterEngine");
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        this.methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), channelName);

        // The lambda passes this activity in explicitly because onMethodCall is static.
        this.methodChannel.setMethodCallHandler((call, result) -> onMethodCall(this, call, result));
    }

    /**
     * Each branch answers the call exactly once: a value, true, or notImplemented for unknown
     * names.
     */
    public static final void onMethodCall(MainActivity context, MethodCall call, MethodChannel.Result result) {
        NullChecks.checkParameterNotNull(context, "this$0");
        NullChecks.checkParameterNotNull(call, "call");
        NullChecks.checkParameterNotNull(result, "result");

        String method = call.method;
        // Switching on a null String throws NullPointerException, so a null method name is
        // answered before the switch.
        if (method == null) {
            result.notImplemented();
            return;
        }
        switch (method) {
            case "getChannel":
                // getChannel ignores its argument and always returns "001".
                result.success(context.getChannel(context));
                return;
            case "getAccessPem":
                result.success(context.getAccessPem());
                return;
            case "getProductFlavor":
                result.success("easy");
                return;
            case "startNotification":
                // Success is reported as soon as the call returns; its outcome is not checked.
                NotificationUtils.Companion.startNotification(context);
                result.success(true);
                return;
            case "stopNotification":
                NotificationUtils.Companion.stopNotification(context);
                result.success(true);
                return;
            default:
                result.notImplemented();
        }
    }

    @Override
    public void onNewIntent(@NotNullValue Intent intent) {
        NullChecks.checkParameterNotNull(intent, "intent");
        super.onNewIntent(intent);

        // The default 0 matches no case, so intents without the extra, including the plain content
        // tap, trigger nothing.
        int click = intent.getIntExtra(NOTIFICATION_CLICK, 0);
        switch (click) {
            case CLICK_ADD_BILL_PAY:
                // If the channel is still null the tap is dropped, not queued for later.
                if (methodChannel != null) {
                    methodChannel.invokeMethod("addBillPay", "from android");
                }
                break;
            case CLICK_ADD_BILL_INCOME:
                if (methodChannel != null) {
                    methodChannel.invokeMethod("addBillIncome", "from android");
                }
                break;
            case CLICK_CHART:
                if (methodChannel != null) {
                    methodChannel.invokeMethod("chart", "from android");
                }
                break;
        }
    }

    public final String getAccessPem() {
        return "com.csmountainaccount.easy.cert.pem";
    }

    public final String getChannel(Context context) {
        return "001";
    }

    @NullableValue
    public final MethodChannel getMethodChannel() {
        return this.methodChannel;
    }

    public final void setMethodChannel(@NullableValue MethodChannel methodChannel) {
        this.methodChannel = methodChannel;
    }

    /**
     * Has no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }
}
