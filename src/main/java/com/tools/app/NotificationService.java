/*
 * Foreground service that keeps one notification with id 101 posted, whose buttons reopen
 * MainActivity with a click code. onCreate builds a default notification, because bigRemoteViews
 * is still null then, and starts the foreground state with it. Each onStartCommand rebuilds the
 * custom views with three button PendingIntents and reposts under the same id, replacing what was
 * shown. notificationUtils is created once and reused, and whether bigRemoteViews is set decides
 * between the custom and default builds.
 */
package com.tools.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import unnamed.ConstructorMarker;
import unnamed.NotNullValue;
import unnamed.NullChecks;
import unnamed.NullableValue;

public final class NotificationService extends Service {
    @NullableValue
    public Notification notification;
    /**
     * Null until setupClickListeners runs; once set, updateNotification builds the custom layout
     * instead of the default one.
     */
    public RemoteViews bigRemoteViews;
    /**
     * Created on the first updateNotification and reused afterwards.
     */
    public NotificationUtils notificationUtils;

    @NotNullValue
    public static final Companion Companion = new Companion(null);

    /**
     * Shared by startForeground and notify, so each update replaces the posted notification
     * instead of adding one.
     */
    public static final int NOTIFICATION_ID = 101;

    public final void updateNotification() {
        if (notificationUtils == null) {
            notificationUtils = new NotificationUtils(this);
        }

        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent contentIntent;
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there and FLAG_UPDATE_CURRENT on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            NullChecks.checkExpressionNotNull(contentIntent, "getActivity(this, 0, int…ingIntent.FLAG_IMMUTABLE)");
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NullChecks.checkExpressionNotNull(contentIntent, "getActivity(this, 0, int…tent.FLAG_UPDATE_CURRENT)");
        }

        if (bigRemoteViews != null) {
            // The same views are passed twice; contentIntent carries no click extra, so tapping
            // the body only brings MainActivity forward.
            notification = notificationUtils.buildCustomNotification(bigRemoteViews, bigRemoteViews, contentIntent);
        } else {
            notification = notificationUtils.buildDefaultNotification();
        }

        notificationUtils.getNotificationManager().notify(NOTIFICATION_ID, notification);
    }

    public final void setupClickListeners() {
        // Builds fresh views on every call, discarding the previous instance and its click
        // bindings.
        bigRemoteViews = new RemoteViews(getPackageName(), R.layout.nI1);

        Intent billIntent = new Intent(this, MainActivity.class);
        billIntent.putExtra(MainActivity.NOTIFICATION_CLICK, MainActivity.CLICK_ADD_BILL_PAY);

        PendingIntent billPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request codes 1, 2 and 3 keep the buttons apart: PendingIntents compare intents
            // without their extras, so a shared code would merge all three and lose each click
            // code.
            billPendingIntent = PendingIntent.getActivity(this, 1, billIntent, PendingIntent.FLAG_IMMUTABLE);
            NullChecks.checkExpressionNotNull(billPendingIntent, "getActivity(this, 1, int…ingIntent.FLAG_IMMUTABLE)");
        } else {
            billPendingIntent = PendingIntent.getActivity(this, 1, billIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NullChecks.checkExpressionNotNull(billPendingIntent, "getActivity(this, 1, int…tent.FLAG_UPDATE_CURRENT)");
        }

        bigRemoteViews.setOnClickPendingIntent(R.id.Xj, billPendingIntent);

        Intent billIncomeIntent = new Intent(this, MainActivity.class);
        billIncomeIntent.putExtra(MainActivity.NOTIFICATION_CLICK, MainActivity.CLICK_ADD_BILL_INCOME);

        PendingIntent billIncomePendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            billIncomePendingIntent = PendingIntent.getActivity(this, 2, billIncomeIntent, PendingIntent.FLAG_IMMUTABLE);
            NullChecks.checkExpressionNotNull(billIncomePendingIntent, "getActivity(this, 2, int…ingIntent.FLAG_IMMUTABLE)");
        } else {
            billIncomePendingIntent = PendingIntent.getActivity(this, 2, billIncomeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NullChecks.checkExpressionNotNull(billIncomePendingIntent, "getActivity(this, 2, int…tent.FLAG_UPDATE_CURRENT)");
        }

        bigRemoteViews.setOnClickPendingIntent(R.id.Sj, billIncomePendingIntent);

        Intent chartIntent = new Intent(this, MainActivity.class);
        chartIntent.putExtra(MainActivity.NOTIFICATION_CLICK, MainActivity.CLICK_CHART);

        PendingIntent chartPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            chartPendingIntent = PendingIntent.getActivity(this, 3, chartIntent, PendingIntent.FLAG_IMMUTABLE);
            NullChecks.checkExpressionNotNull(chartPendingIntent, "getActivity(this, 3, int…ingIntent.FLAG_IMMUTABLE)");
        } else {
            chartPendingIntent = PendingIntent.getActivity(this, 3, chartIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NullChecks.checkExpressionNotNull(chartPendingIntent, "getActivity(this, 3, int…tent.FLAG_UPDATE_CURRENT)");
        }

        bigRemoteViews.setOnClickPendingIntent(R.id.Oj, chartPendingIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification must exist before startForeground, which reads this field.
        updateNotification();
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(@NullableValue Intent intent, int flags, int startId) {
        // Runs before updateNotification so the update sees bigRemoteViews set and posts the
        // custom layout.
        setupClickListeners();
        updateNotification();
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which nothing here reads.
        return START_STICKY;
    }

    @NullableValue
    @Override
    public IBinder onBind(@NotNullValue Intent intent) {
        NullChecks.checkParameterNotNull(intent, "intent");
        // Returning null means clients cannot bind; the service is only started and stopped.
        return null;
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
