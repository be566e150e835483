/*
 * Checks the notification's life cycle by playing both sides. Dart's startNotification and
 * stopNotification calls go through the channel. Android's part is played by building the service
 * from the recorded start intent, since Robolectric does not run services itself. Creating the
 * service posts a default notification in the foreground. startCommand replaces it under the same
 * id with a custom layout whose buttons carry tap intents, and each such intent, delivered through
 * newIntent, sends one method to Dart. Destroying the service removes the notification.
 */
package com.tools.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The persistent notification is started and stopped from Dart, and its taps reach Dart. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private Application app;
    private ActivityController<MainActivity> activity;
    private DartExecutor dart;
    private NotificationManager notificationManager;

    @Before
    public void launch() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        dart = activity.get().getFlutterEngine().getDartExecutor();
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Plays Android: builds the service that startNotification asked for, and runs it up to created. */
    private ServiceController<NotificationService> startNotification() {
        // The handler answers true after asking Android to start the service.
        assertEquals(true, dart.callFromDart("ts_flutter_plugin", "startNotification", null).value);
        // This takes the start request that the call queued.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // This stops at create(), so callers see the default notification until they run
        // startCommand themselves.
        return Robolectric.buildService(NotificationService.class, started).create();
    }

    @Test
    public void startNotificationPostsDefaultThenCustomNotificationInForeground() {
        ServiceController<NotificationService> service = startNotification();
        Notification first = shadowOf(notificationManager).getNotification(NotificationService.NOTIFICATION_ID);
        assertEquals("Bills", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification posted on create is the same one handed to startForeground.
        assertEquals(first, shadowOf(service.get()).getLastForegroundNotification());

        service.startCommand(0, 1);
        Notification custom = shadowOf(notificationManager).getNotification(NotificationService.NOTIFICATION_ID);
        assertEquals(R.layout.nI1, custom.bigContentView.getLayoutId());
        // A count of 1 shows that the custom notification replaced the default one instead of
        // being added beside it.
        assertEquals(1, shadowOf(notificationManager).size());
    }

    @Test
    public void stopNotificationStopsTheServiceAndRemovesItsNotification() {
        ServiceController<NotificationService> service = startNotification().startCommand(0, 1);

        assertEquals(true, dart.callFromDart("ts_flutter_plugin", "stopNotification", null).value);
        // stopService is only recorded here, so destroy() below runs the teardown that removes the
        // notification.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(NotificationService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        assertNull(shadowOf(notificationManager).getNotification(NotificationService.NOTIFICATION_ID));
    }

    @Test
    public void eachNotificationButtonTellsDartWhatWasTapped() {
        startNotification().startCommand(0, 1);
        Notification notification = shadowOf(notificationManager).getNotification(NotificationService.NOTIFICATION_ID);
        FrameLayout parent = new FrameLayout(app);
        // Paired by index with methods: Xj sends addBillPay, Sj sends addBillIncome, and Oj sends
        // chart.
        int[] buttons = {R.id.Xj, R.id.Sj, R.id.Oj};
        String[] methods = {"addBillPay", "addBillIncome", "chart"};

        for (int i = 0; i < buttons.length; i++) {
            notification.bigContentView.apply(app, parent).findViewById(buttons[i]).performClick();
            // This is null if the button had no click intent, which assertNotNull catches.
            Intent tapped = shadowOf(app).getNextStartedActivity();
            assertNotNull(tapped);
            // The tap intent goes to the running activity, which then invokes the matching method
            // on the channel.
            activity.newIntent(tapped);

            // Each tap adds exactly one call, so the count goes 1, 2, 3 in tap order.
            assertEquals(i + 1, dart.sentToDart.size());
            assertEquals(methods[i], dart.sentToDart.get(i).method);
            assertEquals("from android", dart.sentToDart.get(i).arguments);
        }
    }

    @Test
    public void intentWithoutClickExtraSendsNothingToDart() {
        // A plain launch intent with no click extra must reach the activity without sending
        // anything to Dart.
        activity.newIntent(new Intent(app, MainActivity.class));
        assertTrue(dart.sentToDart.isEmpty());
    }
}
