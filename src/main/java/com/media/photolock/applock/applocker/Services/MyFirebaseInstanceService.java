/*
 * Turns each incoming Firebase Cloud Messaging message into a high-importance notification. When
 * the data payload has a "Package" key, tapping the notification opens the store page for that
 * package. Otherwise it opens HomeActivity with the extra notify set to true. Title and body come
 * from the notification payload, with the app name and no text as fallbacks.
 */
package com.media.photolock.applock.applocker.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.media.photolock.applock.HomeActivity;
import com.media.photolock.applock.R;

public class MyFirebaseInstanceService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        showNotification(remoteMessage);
    }

    public void showNotification(RemoteMessage message) {
        String pkg;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (message.getData().containsKey("Package")) {
            pkg = message.getData().get("Package");
        } else {
            pkg = null;
        }
        String title = getString(R.string.app_name);
        String id = "channel-Applock";
        // The channel is created again for every message. Creating a channel whose id already
        // exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, title, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(this, id);
        notification.setSmallIcon(R.drawable.icon);
        RemoteMessage.Notification payload = message.getNotification();
        notification.setContentTitle(payload != null ? payload.getTitle() : title);
        notification.setAutoCancel(true);
        notification.setContentText(payload != null ? payload.getBody() : null);

        Intent notificationIntent;
        if (pkg != null) {
            notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        } else {
            notificationIntent = new Intent(this, HomeActivity.class);
            notificationIntent.putExtra("notify", true);
        }

        // NEW_TASK is needed because the activity is started from outside an activity. CLEAR_TOP
        // and SINGLE_TOP reuse a HomeActivity that is already on top of the task.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the matching PendingIntent and replaces
        // its extras with those of the latest message.
        notification.setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification serviceNotification = notification.build();
        serviceNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Every message uses id 1, so a new notification replaces the previous one instead of
        // stacking.
        manager.notify(1, serviceNotification);
        Log.i("TAG", "on recieved notification");
    }

}
