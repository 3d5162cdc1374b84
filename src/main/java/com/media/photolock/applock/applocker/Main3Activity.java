/*
 * A transparent activity asks the user to unlock with a biometric prompt and reports the outcome
 * to LockerService.pinCodeInterface, using argument 0 for both success and failure. When it is
 * opened after a lock (LockerHelper.isFromLock), it first starts LockerService in the foreground,
 * or broadcasts CommonClass.ENABLELOCKER if the service is already running. A receiver registered
 * in onCreate and removed in onDestroy reacts to a "CloseActivaty" broadcast or a phone state
 * change. It finishes the activity unless the call-status setting is on, in which case it
 * broadcasts "StartListening". The FingerprintUiHelper callbacks forward to the same pin
 * interface.
 */
package com.media.photolock.applock.applocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.media.photolock.applock.R;
import com.media.photolock.applock.applocker.Interfaces.OnServiceDisaconnct;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.FingerprintUiHelper;
import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.Services.LockerService;
import com.media.photolock.applock.applocker.Utials.LockerHelper;

public class Main3Activity extends FragmentActivity implements OnServiceDisaconnct, FingerprintUiHelper.Callback {

    private FingerprintUiHelper mFingerprintUiHelper;
    private FingerprintManager mFingerprintManager;
    private BiometricPrompt biometricPrompt;
    private CommonClass.GetSettings commonClass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonClass = CommonClass.getInstance(this);
        setTheme(R.style.Transparent);

        // Phone state is included so that a call can dismiss the prompt. A registration failure is
        // only printed, and onDestroy likewise tolerates unregistering a receiver that never
        // registered.
        IntentFilter filter = new IntentFilter("CloseActivaty");
        filter.addAction("android.intent.action.PHONE_STATE");
        try {
            registerReceiver(closeActivaty, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (LockerHelper.isFromLock) {
            // The flag is reset before the service work so that the start or enable happens once
            // per lock request.
            LockerHelper.isFromLock = false;
            if (!CommonClass.isMyServiceRunning(LockerService.class, this)) {
                ContextCompat.startForegroundService(this, new Intent(this, LockerService.class));
            } else {
                sendBroadcast(new Intent(CommonClass.ENABLELOCKER));
            }
        }

        biometricPrompt = new BiometricPrompt(this,
                ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode,
                                              CharSequence errString) {
                // Any error, including the user pressing the "cancel" negative button, is reported
                // as a failure with code 0.
                LockerService.pinCodeInterface.onPinFailure(0);
            }

            @Override
            public void onAuthenticationSucceeded(
                    BiometricPrompt.AuthenticationResult result) {
                LockerService.pinCodeInterface.onPinSuccess(0);
            }

            // A single rejected attempt is ignored and the prompt stays open for another try; only
            // an error reports failure.
            @Override
            public void onAuthenticationFailed() {
            }
        });

        // The prompt is shown immediately on every creation, including when the activity is
        // re-created.
        biometricPrompt.authenticate(createPromptInfo());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * With confirmation off, a passive biometric unlocks without an extra tap. A negative button
     * text is required because device credentials are not allowed here.
     */
    private BiometricPrompt.PromptInfo createPromptInfo() {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Unlock your app")
                .setSubtitle("Unlock your App by figer print")
                .setDescription("Unlock your app description")
                .setConfirmationRequired(false)
                .setNegativeButtonText("cancel")
                .build();
    }

    /**
     * Uses the platform FingerprintManager only on API 23 and above and only when fingerprint lock
     * is enabled in the settings. A SecurityException from startListening is swallowed, so the
     * screen still opens.
     */
    private void initLayoutForFingerprint() throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && commonClass.isFingerPrintLockEnabled()) {
            mFingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            mFingerprintUiHelper = new FingerprintUiHelper.FingerprintUiHelperBuilder(mFingerprintManager).build(this);
            try {
                mFingerprintUiHelper.startListening();

            } catch (SecurityException e) {
            }
        }
    }

    BroadcastReceiver closeActivaty = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With CALLSTATUSFORLOCK false, any matching broadcast finishes the activity. With it
            // true, the activity stays open and asks listeners to restart through
            // "StartListening".
            if (!commonClass.getBoolean(CommonClass.CALLSTATUSFORLOCK, false)) {
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sendBroadcast(new Intent("StartListening"));
            }

            // An off-hook or idle state finishes the activity even when the call setting kept it
            // open above, while ringing leaves it open. Missing extras or state end in the empty
            // catch.
            if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
                try {
                    String phone_state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
                    if (phone_state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || phone_state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        Log.e("TAG", "Main3Activity on ddestroy");
        try {
            unregisterReceiver(closeActivaty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears ISLISTININGSTART so the stored setting no longer reports listening once this
        // screen is gone.
        CommonClass.getInstance(Main3Activity.this).putBoolean(CommonClass.ISLISTININGSTART, false);
        super.onDestroy();
    }

    @Override
    public void closeActivaty() {

    }

    /**
     * The fingerprint helper callbacks mirror the biometric prompt results, passing code 0 as
     * well.
     */
    @Override
    public void onAuthenticated() throws Exception {
        LockerService.pinCodeInterface.onPinSuccess(0);
    }

    @Override
    public void onError() throws Exception {
        LockerService.pinCodeInterface.onPinFailure(0);
    }

}
