/*
 * Builds ongoing notifications on a single low-importance channel, and starts or stops
 * NotificationService. The constructor creates the channel, and both build methods go through
 * newBuilder, which uses that channel id from Android 8 on. The static Companion needs only a
 * Context, so callers can start or stop the service without building notifications. Every public
 * entry point checks its arguments and throws a NullPointerException naming the first null one.
 */
package com.tools.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import unnamed.ConstructorMarker;
import unnamed.NotNullValue;
import unnamed.NullChecks;

/**
 * Builds the notifications that NotificationService posts, and starts or stops that service.
 */
public final class NotificationUtils {
    /**
     * This id is used both to create the channel and by each builder. The two must match, since a
     * notification built on Android 8+ is posted to the channel it names.
     */
    private static final String CHANNEL_ID = "notification_service";

    @NotNullValue
    public static final Companion Companion = new Companion(null);

    private final Context context;

    /**
     * From Android 8 on, a notification is only shown in a channel, so the channel is created here,
     * before anything is built. Creating an existing channel again changes nothing.
     */
    public NotificationUtils(@NotNullValue Context context) {
        // This runs first, so a null context throws before any channel work.
        NullChecks.checkParameterNotNull(context, "context");
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW);
            getNotificationManager().createNotificationChannel(channel);
        }
    }

    @NotNullValue
    public final Notification buildDefaultNotification() {
        return newBuilder()
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .build();
    }

    @NotNullValue
    public final Notification buildCustomNotification(@NotNullValue RemoteViews contentView,
            @NotNullValue RemoteViews bigContentView, @NotNullValue PendingIntent contentIntent) {
        // The three checks run in parameter order, so the error names the first null argument.
        NullChecks.checkParameterNotNull(contentView, "contentView");
        NullChecks.checkParameterNotNull(bigContentView, "bigContentView");
        NullChecks.checkParameterNotNull(contentIntent, "contentIntent");
        return newBuilder()
                .setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)
                .setContentIntent(contentIntent)
                .build();
    }

    @NotNullValue
    public final NotificationManager getNotificationManager() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, and this check turns that into a NullPointerException
        // that names the expression.
        NullChecks.checkExpressionNotNull(manager, "getSystemService(Context.NOTIFICATION_SERVICE)");
        return manager;
    }

    private Notification.Builder newBuilder() {
        // Before Android 8, notifications have no channel, so the builder takes no channel id.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        // setOngoing(true) keeps the user from swiping the notification away while the service
        // runs.
        return builder.setSmallIcon(R.drawable.ic_notification).setOngoing(true);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is only ever null, and this constructor just delegates to the no-argument
         * one.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }

        /**
         * From Android 8 on, a service started from the background must be started as a foreground
         * service; NotificationService then calls startForeground in onCreate.
         */
        public final void startNotification(@NotNullValue Context context) {
            NullChecks.checkParameterNotNull(context, "context");
            Intent intent = new Intent(context, NotificationService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }

        public final void stopNotification(@NotNullValue Context context) {
            NullChecks.checkParameterNotNull(context, "context");
            // One stopService stops the service however many times it was started. Its
            // notification is removed when the service is destroyed.
            context.stopService(new Intent(context, NotificationService.class));
        }
    }
}
