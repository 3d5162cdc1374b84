/*
 * Robolectric tests of fingerprint unlocking. fingerprints() gives a fake fingerprint manager that
 * reports hardware and one enrolled finger. The tests check three things: the advance settings
 * switch shows or hides the fingerprint icon on the pattern unlock screen; the biometric prompt
 * started over a locked app marks the app unlocked and finishes; and a fingerprint read while the
 * overlay's PIN pad is open hides the pad. fingerprintLockerOn stores the fingerprint flag, locks
 * one package and starts both services, and promptOver and the last test build on that state. The
 * assertions read the shared settings and LockerModel.lockerModel.
 */
package com.media.photolock.applock;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.media.photolock.applock.applocker.Main3Activity;
import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.Models.LockerModel;
import com.media.photolock.applock.applocker.Services.DetectorService;
import com.media.photolock.applock.applocker.Services.LockerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4, fingerprint unlock, switched on and off in the advance settings. */
public class FingerprintTest extends AppTestCase {

    /** Fingerprint hardware with one finger enrolled. */
    private static ShadowFingerprintManager fingerprints() {
        // Shadow.extract returns the Robolectric shadow of the app's FingerprintManager, so the
        // same object that sets up the hardware state is the one later told to fire
        // authenticationSucceeds.
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        return fingerprints;
    }

    /** The locker on with fingerprint lock, a locked app, and both services running. */
    private void fingerprintLockerOn() {
        lockerOn();
        // The flag and the locked package are stored before the two services are built, so both
        // are already set when create and startCommand run.
        settings.putBoolean(CommonClass.FINGERPRINTLOCK, true);
        lockApp("com.example.bank", null);
        // startCommand(0, 1) passes no flags and start id 1, so each service goes through onCreate
        // and then onStartCommand, as on a first start.
        Robolectric.buildService(DetectorService.class).create().startCommand(0, 1);
        Robolectric.buildService(LockerService.class).create().startCommand(0, 1);
    }

    @Test
    public void advanceSwitchOffersFingerprintOnTheUnlockScreen() {
        settings.setPattern("1235");
        ShadowFingerprintManager fingerprints = fingerprints();
        SwitchCompat fingerprintSwitch = start(AdvanceActivity.class).findViewById(R.id.cb_Fingerprint);

        // The unlock screen started next only sees this choice if the switch stores it; with it
        // on, the fingerprint image view is VISIBLE and a successful read starts SplashActivity.
        fingerprintSwitch.setChecked(true);
        ActivityUnlockPattern unlock = start(ActivityUnlockPattern.class);
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.pin_code_fingerprint_imageview).getVisibility());
        fingerprints.authenticationSucceeds();
        assertEquals(SplashActivity.class.getName(), nextStarted(unlock).getComponent().getClassName());

        // The same switch instance is reused; after turning it off, a freshly started unlock
        // screen must leave the image view GONE, not merely INVISIBLE.
        fingerprintSwitch.setChecked(false);
        unlock = start(ActivityUnlockPattern.class);
        assertEquals(View.GONE, unlock.findViewById(R.id.pin_code_fingerprint_imageview).getVisibility());
    }

    /** The app comes to the front, the detector starts the biometric prompt over it, and the prompt comes to the front. */
    private Activity promptOver(String packageName) throws Exception {
        // The intent is read from the application's shadow because a service starts Main3Activity,
        // not an activity the test holds.
        toFront(packageName);
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Main3Activity.class.getName(), prompt.getComponent().getClassName());
        Activity main3 = open(prompt);
        // Making the app's own package the front one matches the prompt coming forward; the
        // assertion checks that this does not count as another app and finish the prompt.
        toFront(context.getPackageName());
        assertFalse("the prompt's own screen in front is no other app", main3.isFinishing());
        return main3;
    }

    @Test
    public void biometricPromptOverALockedAppUnlocksItAndClosesOnUnlock() throws Exception {
        fingerprintLockerOn();

        Activity main3 = promptOver("com.example.bank");
        // Completes the session the prompt opened through the BiometricPrompt shadow; idling the
        // main looper for one second lets posted callbacks run before the unlock flag and
        // isFinishing are read.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(LockerModel.lockerModel.IsUnlocekdForCurrentActivaty);
        assertTrue(main3.isFinishing());

        // Moving another package to the front lets the bank be locked again, so returning to it
        // starts a new prompt; this time the overlay pattern "1235" is drawn instead, and the
        // prompt must still finish.
        toFront("com.example.notes");
        main3 = promptOver("com.example.bank");
        draw(pattern().findViewById(R.id.pattern), "1235");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("closed after the pattern unlock too", main3.isFinishing());
    }

    @Test
    public void fingerprintOnTheOverlaysPinPadUnlocksTheApp() throws Exception {
        ShadowFingerprintManager fingerprints = fingerprints();
        fingerprintLockerOn();

        toFront("com.example.bank");
        View pin = openPin();
        // Success is reported while the PIN pad is open; the pad must turn INVISIBLE and the
        // current-activity unlock flag must be set, as with a typed PIN.
        fingerprints.authenticationSucceeds();
        assertEquals(View.INVISIBLE, pin.getVisibility());
        assertTrue(LockerModel.lockerModel.IsUnlocekdForCurrentActivaty);
    }
}
