/*
 * Holds the names that screens and services share for settings keys, intent extras and broadcast
 * actions, and two helpers. getInstance wraps the private "AppLockSettings" preferences file in a
 * GetSettings, and isMyServiceRunning checks whether a service class is running. Each GetSettings
 * write is committed before it returns.
 */
package com.media.photolock.applock.applocker.Models;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Setting keys, extras and broadcast actions shared by the screens and services, and the settings
 * file they live in.
 */
public class CommonClass {
    public static final String PrefNamed = "AppLockSettings";
    public static final String FIRSTTIME = "FirstTime";
    public static final String TEMPPATTERN = "TempPattern";
    public static final String LOCKTYPE = "LockType";
    public static final String ACTIONTYPE = "ActionType";
    public static final String ISAPPLOCKERSET = "IsAppLockerSet";
    // ActivityConfirmPattern's Back writes this key by name.
    public static final String CORRECTPATTERN = "CorrectPattern";
    public static final String FINGERPRINTLOCK = "FingerPrintLock";
    /**
     * Full names as broadcast actions, keeping them apart from other apps' actions.
     */
    public static final String ENABLELOCKER = "com.media.photolock.applock.ENABLELOCKER";
    public static final String DISABLELOCKER = "com.media.photolock.applock.DISABLELOCKER";
    public static final String CALLSTATUSFORLOCK = "CallStatusForLock";
    public static final String ISLISTININGSTART = "IsListiningStart";
    public static final String LOCKSTATUS = "LockStatus";

    public static GetSettings getInstance(Context context) {
        // Each call makes a new wrapper, but all of them read and write the same file.
        return new GetSettings(context.getSharedPreferences(PrefNamed, Context.MODE_PRIVATE));
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On newer Android versions this lists only the caller's own services, which is enough to
        // find one of this app's.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matched by fully qualified class name.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static class GetSettings {
        private final SharedPreferences preferences;

        GetSettings(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String getString(String key, String defValue) {
            return preferences.getString(key, defValue);
        }

        public void putString(String key, String value) {
            // commit writes to disk before returning, so the value is saved even if the process
            // ends right after.
            preferences.edit().putString(key, value).commit();
        }

        public boolean getBoolean(String key, boolean defValue) {
            return preferences.getBoolean(key, defValue);
        }

        public void putBoolean(String key, boolean value) {
            preferences.edit().putBoolean(key, value).commit();
        }

        /** The stored pattern, "0" when none is set. */
        public String getPattern() {
            return getString(CORRECTPATTERN, "0");
        }

        public void setPattern(String pattern) {
            putString(CORRECTPATTERN, pattern);
        }

        public boolean isPatternSet() {
            // Any stored value other than the "0" default counts as set, including an empty
            // string.
            return !getPattern().equals("0");
        }

        public boolean isFingerPrintLockEnabled() {
            // Off until a true value is stored under FINGERPRINTLOCK.
            return getBoolean(FINGERPRINTLOCK, false);
        }
    }
}
