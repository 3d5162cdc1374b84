package com.media.photolock.applock;

import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.media.photolock.applock.applocker.Main3Activity;
import com.media.photolock.applock.applocker.Models.LockerModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4, fingerprint unlock, switched on and off in the advance settings. */
public class FingerprintTest extends AppTestCase {

    @Test
    public void advanceSwitchOffersFingerprintOnTheUnlockScreen() {
        settings.setPattern("1235");
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        SwitchCompat fingerprintSwitch = start(AdvanceActivity.class).findViewById(R.id.cb_Fingerprint);

        fingerprintSwitch.setChecked(true);
        ActivityUnlockPattern unlock = start(ActivityUnlockPattern.class);
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.pin_code_fingerprint_imageview).getVisibility());
        fingerprints.authenticationSucceeds();
        assertEquals(SplashActivity.class.getName(), nextStarted(unlock).getComponent().getClassName());

        fingerprintSwitch.setChecked(false);
        unlock = start(ActivityUnlockPattern.class);
        assertEquals(View.GONE, unlock.findViewById(R.id.pin_code_fingerprint_imageview).getVisibility());
    }

    @Test
    public void biometricPromptUnlocksTheAppInFront() {
        LockerModel.lockerModel = new LockerModel("com.example.bank", true, false);
        Robolectric.buildActivity(Main3Activity.class).setup();
        ShadowLooper.idleMainLooper();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertTrue(LockerModel.lockerModel.IsUnlocekdForCurrentActivaty);
    }
}
