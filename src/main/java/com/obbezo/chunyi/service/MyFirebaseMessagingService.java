/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging and turns a message's
 * notification payload into a system notification. onMessageReceived logs the sender. Only when a
 * notification part is present does it pass that part, together with the data map, to
 * showNotification, so data-only messages produce no notification here. showNotification builds
 * the tap intent from the data map through MapIntentFactory, makes sure the channel exists on
 * Android 8.0 and later, and posts the notification under one fixed ID. onNewToken passes a
 * refreshed token to sendTokenToServer.
 */
package com.obbezo.chunyi.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.orhanobut.logger.Logger;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.helper.MapIntentFactory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.d("From:----------------> " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            remoteMessage.getData().size();
        }

        // The data map is forwarded even when it is empty, and MapIntentFactory decides from it
        // which screen a tap on the notification opens.
        if (remoteMessage.getNotification() != null) {
            Logger.d("Message Notification Body: " + remoteMessage.getNotification().getBody());
            Logger.d("Message Notification: " + remoteMessage.getNotification());

            Logger.d("Message data: " + remoteMessage.getData());
            showNotification(remoteMessage.getNotification(), remoteMessage.getData());
        }
    }

    @Override
    public void onNewToken(String token) {
        Logger.d("Refreshed token: " + token);
        sendTokenToServer(token);
    }

    private void sendTokenToServer(String token) {

    }

    private void showNotification(RemoteMessage.Notification msg, Map data) {
        // FLAG_ONE_SHOT lets this pending intent fire only once, so the tap opens the target
        // screen a single time.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0 /* Request code */, MapIntentFactory.createIntent(this, data),
                        PendingIntent.FLAG_ONE_SHOT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The builder and the channel created below must use this same ID, because on Android 8.0
        // and later a notification whose channel does not exist is not shown.
        String notificationChannelId = "com.obbezo.chunyimypush";

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannelId);
        notificationBuilder.setSmallIcon(R.mipmap.ic_notification);
        notificationBuilder.setContentTitle(msg.getTitle());
        notificationBuilder.setContentText(msg.getBody());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(soundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        // Android 8.0后需要渠道
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same ID does not reset the user's
            // settings for it, so this runs on every message without side effects.
            notificationManager.createNotificationChannel(
                    new NotificationChannel(notificationChannelId, "Channel human readable title",
                            NotificationManager.IMPORTANCE_DEFAULT)); // 渠道
        }
        // With the fixed ID 0, each new push replaces the previous notification instead of
        // stacking beside it.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
