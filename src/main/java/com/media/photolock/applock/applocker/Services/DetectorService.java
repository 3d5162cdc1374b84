package com.media.photolock.applock.applocker.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.media.photolock.applock.R;
import com.media.photolock.applock.applocker.Activities.AddNewApp;
import com.media.photolock.applock.applocker.DataBase.ApplicationDataBase;
import com.media.photolock.applock.applocker.Main3Activity;
import com.media.photolock.applock.applocker.Models.AppModel;
import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.Models.LockerModel;

/**
 * While the locker is on and a pattern is stored, keeps checking which app is in front. A locked
 * app coming to the front gets the LockerService overlay until it is unlocked; another app coming
 * to the front ends that unlock. The biometric prompt (Main3Activity) started over a locked app is
 * closed once that app is unlocked or left. A package installed without a row is offered to AddNewApp.
 */
public class DetectorService extends Service {
    private static final long CHECK_INTERVAL = 500;
    private static final long EVENT_WINDOW = 10 * 1000;
    private static final String CHANNEL_ID = "detector_channel";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CommonClass.GetSettings commonClass;
    private boolean fingerprintAsked;
    private boolean promptOpen;
    private AppModel frontApp;

    private final Runnable checkTopApp = new Runnable() {
        @Override
        public void run() {
            if (commonClass.getBoolean(CommonClass.ISAPPLOCKERSET, false) && commonClass.isPatternSet()) {
                checkForegroundApp();
                handler.postDelayed(this, CHECK_INTERVAL);
            } else {
                stopSelf();
            }
        }
    };

    private final BroadcastReceiver packageAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getData().getSchemeSpecificPart();
            if (ApplicationDataBase.getDatabase(context).userDao().isExist(packageName).isEmpty()) {
                Intent addNewApp = new Intent(context, AddNewApp.class);
                addNewApp.putExtra("package", packageName);
                addNewApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(addNewApp);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        commonClass = CommonClass.getInstance(this);
        if (LockerModel.lockerModel == null) {
            LockerModel.lockerModel = new LockerModel("", false, false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        startForeground(2, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Your apps are protected")
                .build());
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(packageAddedReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(checkTopApp);
        checkTopApp.run();
        return START_STICKY;
    }

    private void checkForegroundApp() {
        String top = foregroundPackage();
        LockerModel model = LockerModel.lockerModel;
        // Main3Activity, started below over the app in front, brings this app to the front: that
        // is no other app.
        boolean ownPrompt = fingerprintAsked && getPackageName().equals(top);
        if (top != null && !top.equals(model.packageName) && !ownPrompt) {
            if (model.CurrentLockStatus) {
                sendBroadcast(new Intent(CommonClass.DISABLELOCKER).setPackage(getPackageName()));
            }
            model.packageName = top;
            model.IsUnlocekdForCurrentActivaty = false;
            fingerprintAsked = false;
            frontApp = null;
            closePrompt();
        }
        if (model.IsUnlocekdForCurrentActivaty) {
            closePrompt();
        }
        if (top == null || top.equals(getPackageName()) || model.IsUnlocekdForCurrentActivaty || model.CurrentLockStatus) {
            return;
        }
        if (frontApp == null) {
            // Looked up once each time an app comes to the front, not on every check.
            frontApp = ApplicationDataBase.getDatabase(this).isLock(top);
        }
        if (!frontApp.IsLocke) {
            return;
        }
        // Sent again on each check until the overlay reports that it shows, in case LockerService
        // was still starting.
        if (!CommonClass.isMyServiceRunning(LockerService.class, this)) {
            ContextCompat.startForegroundService(this, new Intent(this, LockerService.class).putExtra("Application", frontApp));
        }
        sendBroadcast(new Intent(CommonClass.ENABLELOCKER).setPackage(getPackageName()).putExtra("Application", frontApp));
        if (commonClass.isFingerPrintLockEnabled() && !fingerprintAsked) {
            fingerprintAsked = true;
            promptOpen = true;
            startActivity(new Intent(this, Main3Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Closes the Main3Activity started for the app in front, once. */
    private void closePrompt() {
        if (promptOpen) {
            promptOpen = false;
            sendBroadcast(new Intent("CloseActivaty").setPackage(getPackageName()));
        }
    }

    /** The package of the last app moved to the front in the last few seconds, or null. */
    private String foregroundPackage() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usageStatsManager.queryEvents(now - EVENT_WINDOW, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String top = null;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                top = event.getPackageName();
            }
        }
        return top;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkTopApp);
        unregisterReceiver(packageAddedReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
