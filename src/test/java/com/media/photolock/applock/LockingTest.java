package com.media.photolock.applock;

import android.app.AlarmManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.media.photolock.applock.applocker.Activities.AddNewApp;
import com.media.photolock.applock.applocker.DataBase.ApplicationDataBase;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.LockManager;
import com.media.photolock.applock.applocker.Models.AppModel;
import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.Models.LockerModel;
import com.media.photolock.applock.applocker.Services.DetectorService;
import com.media.photolock.applock.applocker.Services.LockerService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9, locking other apps, job 10, keeping the service alive, and job 11, a new app. */
public class LockingTest extends AppTestCase {
    private Context context;

    @Before
    public void lockerOn() {
        context = RuntimeEnvironment.getApplication();
        settings.setPattern("1235");
        settings.putBoolean(CommonClass.ISAPPLOCKERSET, true);
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void lockApp(String packageName, String pattern) {
        AppModel app = new AppModel();
        app.AppPackag = packageName;
        app.AppName = packageName;
        app.IsLocke = true;
        app.pattern = pattern;
        app.defaultpattern = pattern == null;
        ApplicationDataBase.getDatabase(context).userDao().insert(app);
    }

    private void toFront(String packageName) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static Object overlay(String name) throws Exception {
        Field field = LockerService.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static View pattern() throws Exception {
        return (View) overlay("rootViewPattern");
    }

    @Test
    public void lockedAppInFrontGetsTheOverlayUntilUnlocked() throws Exception {
        lockApp("com.example.bank", null);
        Robolectric.buildService(DetectorService.class).create().startCommand(0, 1);
        Robolectric.buildService(LockerService.class).create().startCommand(0, 1);

        toFront("com.example.bank");
        assertEquals(View.VISIBLE, pattern().getVisibility());
        draw(pattern().findViewById(R.id.pattern), "1236");
        assertEquals("Wrong Pattren. Try again.", ((TextView) pattern().findViewById(R.id.callerName)).getText().toString());
        assertEquals(View.VISIBLE, pattern().getVisibility());
        draw(pattern().findViewById(R.id.pattern), "1235");
        assertEquals(View.INVISIBLE, pattern().getVisibility());
        toFront("com.example.bank");
        assertEquals("unlocked while in front", View.INVISIBLE, pattern().getVisibility());

        toFront("com.example.notes");
        toFront("com.example.bank");
        assertEquals("locked again after leaving", View.VISIBLE, pattern().getVisibility());
        pattern().findViewById(R.id.pin_code).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        View pin = (View) overlay("rootViewPin");
        LockManager.getInstance().getAppLock().setPasscode("7777");
        typePin(pin, "1234");
        assertEquals(View.VISIBLE, pin.getVisibility());
        typePin(pin, "7777");
        assertEquals(View.INVISIBLE, pin.getVisibility());
        assertTrue(LockerModel.lockerModel.IsUnlocekdForCurrentActivaty);
    }

    @Test
    public void appWithItsOwnPatternIsUnlockedOnlyByIt() throws Exception {
        lockApp("com.example.bank", "7415");
        Robolectric.buildService(LockerService.class).create().startCommand(0, 1);
        Robolectric.buildService(DetectorService.class).create().startCommand(0, 1);
        toFront("com.example.bank");
        draw(pattern().findViewById(R.id.pattern), "1235");
        assertEquals(View.VISIBLE, pattern().getVisibility());
        draw(pattern().findViewById(R.id.pattern), "7415");
        assertEquals(View.INVISIBLE, pattern().getVisibility());
    }

    @Test
    public void alarmRestartsTheDetectorOnlyWhileTheLockerIsOn() {
        SplashActivity splash = start(SplashActivity.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE));
        assertEquals(60 * 60 * 1000, alarms.getNextScheduledAlarm().getIntervalMs());

        new AlarmReceiver().onReceive(context, new Intent());
        assertEquals(DetectorService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        settings.putBoolean(CommonClass.ISAPPLOCKERSET, false);
        new AlarmReceiver().onReceive(context, new Intent());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void newPackageIsOfferedToAddNewAppAndStoredOnce() throws Exception {
        Robolectric.buildService(DetectorService.class).create().startCommand(0, 1);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        ShadowLooper.idleMainLooper();
        Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddNewApp.class.getName(), offer.getComponent().getClassName());
        assertEquals("com.example.game", offer.getStringExtra("package"));

        open(offer);
        ((AddNewApp) open(offer)).addApp(null);
        ((AddNewApp) open(offer)).noDontAdd(null);
        assertEquals(1, ApplicationDataBase.getDatabase(context).userDao().isExist("com.example.game").size());
        assertTrue(ApplicationDataBase.getDatabase(context).userDao().isExist("com.example.game").get(0).IsLocke);
    }
}
