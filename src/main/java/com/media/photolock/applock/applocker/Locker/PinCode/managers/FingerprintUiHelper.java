/*
 * Wraps one FingerprintManager listen at a time. A builder makes the helper with an optional icon
 * and Callback; startListening begins a listen with a fresh CancellationSignal, and stopListening
 * cancels it. The framework then calls this object back, and a success or an error turns the icon
 * off and is passed on to Callback. Both listen calls need the fingerprint permission and throw
 * SecurityException without it.
 */
package com.media.photolock.applock.applocker.Locker.PinCode.managers;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.ImageView;

/**
 * Listens for a fingerprint through FingerprintManager and tells its Callback the outcome. The
 * icon, when one is given, is activated while a finger is being waited for.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {
    private final FingerprintManager mFingerprintManager;
    private final Callback mCallback;
    private ImageView mIcon;
    /**
     * The signal of the current listen, or null when none runs.
     */
    private CancellationSignal mCancellationSignal;

    /**
     * Private, so helpers are made only through FingerprintUiHelperBuilder.
     */
    private FingerprintUiHelper(FingerprintManager fingerprintManager, ImageView icon, Callback callback) {
        mFingerprintManager = fingerprintManager;
        mIcon = icon;
        mCallback = callback;
    }

    public boolean isFingerprintAuthAvailable() throws SecurityException {
        return mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints();
    }

    public void startListening() throws SecurityException {
        if (!isFingerprintAuthAvailable()) {
            // Without hardware or an enrolled finger nothing starts and the icon stays off.
            return;
        }
        mCancellationSignal = new CancellationSignal();
        // No crypto object and flags 0: the call only asks whether an enrolled finger matched.
        mFingerprintManager.authenticate(null, mCancellationSignal, 0, this, null);
        setIconActivated(true);
    }

    public void stopListening() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            // Cleared so that a second stop cancels nothing; stopping is safe to repeat.
            mCancellationSignal = null;
        }
        setIconActivated(false);
    }

    public void setmIcon(ImageView icon) {
        mIcon = icon;
    }

    private void setIconActivated(boolean activated) {
        if (mIcon != null) {
            mIcon.setActivated(activated);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        setIconActivated(false);
        // An exception from Callback is printed and swallowed, so it does not escape into the
        // framework's callback.
        try {
            if (mCallback != null) {
                mCallback.onAuthenticated();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A finger that does not match goes to onAuthenticationFailed, which is not overridden, so
     * Callback hears only of success and errors.
     */
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        setIconActivated(false);
        try {
            if (mCallback != null) {
                mCallback.onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Callback {
        void onAuthenticated() throws Exception;

        void onError() throws Exception;
    }

    public static class FingerprintUiHelperBuilder {
        private final FingerprintManager mFingerPrintManager;

        public FingerprintUiHelperBuilder(FingerprintManager fingerprintManager) {
            mFingerPrintManager = fingerprintManager;
        }

        public FingerprintUiHelper build(ImageView icon, Callback callback) {
            return new FingerprintUiHelper(mFingerPrintManager, icon, callback);
        }

        public FingerprintUiHelper build(Callback callback) {
            return build(null, callback);
        }

        /**
         * With neither icon nor Callback, outcomes reach nobody until setmIcon gives an icon.
         */
        public FingerprintUiHelper build() {
            return build(null, null);
        }
    }
}
