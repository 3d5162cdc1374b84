package com.media.photolock.applock;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.media.photolock.applock.applocker.Main3Activity;
import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.Models.LockerModel;
import com.media.photolock.applock.applocker.Services.DetectorService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
    public void biometricPromptOverALockedAppUnlocksIt() throws Exception {
        lockerOn();
        settings.putBoolean(CommonClass.FINGERPRINTLOCK, true);
        lockApp("com.example.bank", null);
        Robolectric.buildService(DetectorService.class).create().startCommand(0, 1);
        toFront("com.example.bank");
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Main3Activity.class.getName(), prompt.getComponent().getClassName());

        open(prompt);
        ShadowLooper.idleMainLooper();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertTrue(LockerModel.lockerModel.IsUnlocekdForCurrentActivaty);
    }
}
