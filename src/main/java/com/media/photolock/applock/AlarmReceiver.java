/*
 * Restarts DetectorService as a foreground service, using the application context, whenever it
 * receives a broadcast while the locker flag is on, CORRECTPATTERN is not "0" and the service is
 * not already running.
 */
package com.media.photolock.applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.Services.DetectorService;

public class AlarmReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, Intent intent) {

        CommonClass.GetSettings commonClass = CommonClass.getInstance(context);
        if (commonClass.getBoolean(CommonClass.ISAPPLOCKERSET, false)) {

            if (!commonClass.getString(CommonClass.CORRECTPATTERN, "0").equals("0")) {
                if (!CommonClass.isMyServiceRunning(DetectorService.class, context)) {
                  ContextCompat.startForegroundService(context.getApplicationContext(), new Intent(context, DetectorService.class));
                }
            }
        }

    }
}
