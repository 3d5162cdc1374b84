/*
 * Robolectric test of push messages handled by MyFirebaseInstanceService. receive adds
 * notification title and body keys to the Bundle. receiveData hands the Bundle to a created
 * service as a RemoteMessage and reads back the notification posted with id 1. The test checks
 * three cases: a Package entry opens that package's store page, a message without one opens
 * HomeActivity, and a data-only message takes the app's name as its title.
 */
package com.media.photolock.applock;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.media.photolock.applock.applocker.Services.MyFirebaseInstanceService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 12, a push notification. */
public class PushTest extends AppTestCase {

    private static Notification receive(Bundle message) {
        // RemoteMessage reads keys with the gcm.n. prefix as its notification part, so these give
        // the message a title and body.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New version");
        message.putString("gcm.n.body", "Update now");
        return receiveData(message);
    }

    private static Notification receiveData(Bundle message) {
        Robolectric.buildService(MyFirebaseInstanceService.class).create().get().onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Each message is expected under id 1; a later post with the same id replaces the earlier
        // one, so each call reads the latest notification.
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void messageOpensItsPackagePageOrTheHomeScreen() {
        Bundle withPackage = new Bundle();
        withPackage.putString("Package", "com.example.game");
        Notification notification = receive(withPackage);
        assertEquals("New version", shadowOf(notification).getContentTitle().toString());
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent, which is
        // what a tap would open.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("market://details?id=com.example.game", opens.getDataString());

        opens = shadowOf(receive(new Bundle()).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());

        Bundle dataOnly = new Bundle();
        dataOnly.putString("Package", "com.example.game");
        notification = receiveData(dataOnly);
        assertEquals("a data-only message takes the app's name", RuntimeEnvironment.getApplication().getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertEquals("market://details?id=com.example.game", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
    }
}
