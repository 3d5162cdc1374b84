package com.media.photolock.applock.applocker.Locker.PinCode.managers;

import android.content.Context;

import com.media.photolock.applock.applocker.Models.AppModel;
import com.media.photolock.applock.applocker.Models.CommonClass;

/**
 * The PINs, kept in the app's settings: the global one, and one for each app that has its own
 * pattern. setSecurityForApp chooses which one the next check or save is about.
 */
public class AppLock {
    private static final String PASSCODE = "Passcode";
    private final CommonClass.GetSettings settings;
    private AppModel app;

    AppLock(Context context) {
        settings = CommonClass.getInstance(context);
    }

    /** An app without its own pattern uses the global PIN. */
    public void setSecurityForApp(AppModel app, boolean isChange) {
        this.app = app != null && app.pattern != null ? app : null;
    }

    private String passcodeKey() {
        return app == null ? PASSCODE : PASSCODE + "_" + app.AppPackag;
    }

    public void setPasscode(String passcode) {
        settings.putString(passcodeKey(), passcode);
    }

    public boolean checkPasscode(String passcode) {
        String stored = settings.getString(passcodeKey(), "");
        return !stored.isEmpty() && stored.equals(passcode);
    }

    /** Nothing here reads whether a PIN challenge was cancelled, so it is not kept. */
    public void setPinChallengeCancelled(boolean cancelled) {
    }

    public boolean isFingerprintAuthEnabled() {
        return settings.isFingerPrintLockEnabled();
    }

    /** No PIN screen here shows a logo, so the id is not kept. */
    public void setLogoId(int logoId) {
    }
}
