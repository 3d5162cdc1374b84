/*
 * Robolectric tests of locking other apps, restarting the detector and offering newly installed
 * packages; setUp turns the locker on before each test. The tests bring packages to the front and
 * read the overlay through pattern() and openPin() after DetectorService and LockerService have
 * been created and started. They check that a locked app stays covered until the right pattern or
 * PIN is given and stays unlocked while it is in front. They also check that it locks again once
 * another app comes forward, and that an app with its own pattern and PIN accepts only those.
 */
package com.media.photolock.applock;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.media.photolock.applock.applocker.Activities.AddNewApp;
import com.media.photolock.applock.applocker.DataBase.ApplicationDataBase;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.LockManager;
import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.Models.LockerModel;
import com.media.photolock.applock.applocker.Services.DetectorService;
import com.media.photolock.applock.applocker.Services.LockerService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9, locking other apps, job 10, keeping the service alive, and job 11, a new app. */
public class LockingTest extends AppTestCase {

    @Before
    public void setUp() {
        lockerOn();
    }

    @Test
    public void lockedAppInFrontGetsTheOverlayUntilUnlocked() throws Exception {
        lockApp("com.example.bank", null);
        Robolectric.buildService(DetectorService.class).create().startCommand(0, 1);
        ServiceController<LockerService> locker = Robolectric.buildService(LockerService.class).create().startCommand(0, 1);

        toFront("com.example.bank");
        assertEquals(View.VISIBLE, pattern().getVisibility());
        // "1236" differs from "1235" only in the last dot; the overlay shows the error text and
        // stays VISIBLE.
        draw(pattern().findViewById(R.id.pattern), "1236");
        assertEquals("Wrong Pattren. Try again.", ((TextView) pattern().findViewById(R.id.callerName)).getText().toString());
        assertEquals(View.VISIBLE, pattern().getVisibility());
        draw(pattern().findViewById(R.id.pattern), "1235");
        assertEquals(View.INVISIBLE, pattern().getVisibility());
        // Bringing the same package forward again keeps it unlocked; only switching to another
        // package, as below, locks it again.
        toFront("com.example.bank");
        assertEquals("unlocked while in front", View.INVISIBLE, pattern().getVisibility());

        toFront("com.example.notes");
        toFront("com.example.bank");
        assertEquals("locked again after leaving", View.VISIBLE, pattern().getVisibility());
        // The global PIN becomes 7777, so on the overlay pad 1234 must leave it VISIBLE and 7777
        // must unlock it.
        LockManager.getInstance().getAppLock().setPasscode("7777");
        View pin = openPin();
        typePin(pin, "1234");
        assertEquals(View.VISIBLE, pin.getVisibility());
        typePin(pin, "7777");
        assertEquals(View.INVISIBLE, pin.getVisibility());
        assertTrue(LockerModel.lockerModel.IsUnlocekdForCurrentActivaty);

        // Destroying the LockerService and building a fresh one checks that the new overlay still
        // offers a PIN pad attached to a window.
        locker.destroy();
        Robolectric.buildService(LockerService.class).create().startCommand(0, 1);
        toFront("com.example.notes");
        toFront("com.example.bank");
        assertTrue("a restarted overlay shows its PIN pad again", openPin().isAttachedToWindow());
    }

    @Test
    public void appWithItsOwnPatternAndPinIsUnlockedOnlyByThem() throws Exception {
        lockApp("com.example.bank", "7415");
        lockApp("com.example.mail", null);
        // The assertions below fix the outcome of this order: 1111 stays the global PIN that mail
        // accepts, while the 8888 stored after setSecurityForApp on the bank's lock record is the
        // only PIN the bank accepts.
        LockManager.getInstance().getAppLock().setPasscode("1111");
        LockManager.getInstance().getAppLock().setSecurityForApp(ApplicationDataBase.getDatabase(context).isLock("com.example.bank"), false);
        LockManager.getInstance().getAppLock().setPasscode("8888");
        Robolectric.buildService(LockerService.class).create().startCommand(0, 1);
        Robolectric.buildService(DetectorService.class).create().startCommand(0, 1);

        toFront("com.example.bank");
        // The global pattern 1235 must leave the overlay VISIBLE, because the bank opens only with
        // its own pattern 7415.
        draw(pattern().findViewById(R.id.pattern), "1235");
        assertEquals(View.VISIBLE, pattern().getVisibility());
        draw(pattern().findViewById(R.id.pattern), "7415");
        assertEquals(View.INVISIBLE, pattern().getVisibility());

        toFront("com.example.notes");
        toFront("com.example.bank");
        View pin = openPin();
        typePin(pin, "1111");
        assertEquals(View.VISIBLE, pin.getVisibility());
        typePin(pin, "8888");
        assertEquals(View.INVISIBLE, pin.getVisibility());

        toFront("com.example.mail");
        pin = openPin();
        typePin(pin, "1111");
        assertEquals("an app on the default pattern takes the global PIN", View.INVISIBLE, pin.getVisibility());
    }

    @Test
    public void alarmRestartsTheDetectorOnlyWhileTheLockerIsOn() {
        SplashActivity splash = start(SplashActivity.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE));
        // The alarm scheduled when SplashActivity starts must repeat hourly: 60 * 60 * 1000 =
        // 3,600,000 ms.
        assertEquals(60 * 60 * 1000, alarms.getNextScheduledAlarm().getIntervalMs());

        // onReceive is called directly in place of the alarm firing; with ISAPPLOCKERSET true from
        // setUp it starts DetectorService, and once the flag is cleared it starts nothing, so
        // getNextStartedService returns null.
        new AlarmReceiver().onReceive(context, new Intent());
        assertEquals(DetectorService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        settings.putBoolean(CommonClass.ISAPPLOCKERSET, false);
        new AlarmReceiver().onReceive(context, new Intent());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void newPackageIsOfferedToAddNewAppAndStoredOnce() throws Exception {
        Robolectric.buildService(DetectorService.class).create().startCommand(0, 1);
        // The package name travels in a package: URI; the running detector is expected to start
        // AddNewApp with the name in its "package" extra.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        ShadowLooper.idleMainLooper();
        Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddNewApp.class.getName(), offer.getComponent().getClassName());
        assertEquals("com.example.game", offer.getStringExtra("package"));

        // Each open builds a fresh AddNewApp from the same offer; one row that is still locked
        // after add and decline shows the add is stored once and the decline does not undo it.
        open(offer);
        ((AddNewApp) open(offer)).addApp(null);
        ((AddNewApp) open(offer)).noDontAdd(null);
        assertEquals(1, ApplicationDataBase.getDatabase(context).userDao().isExist("com.example.game").size());
        assertTrue(ApplicationDataBase.getDatabase(context).userDao().isExist("com.example.game").get(0).IsLocke);
    }
}
