/*
 * One shared LockManager whose AppLock is static, so every getInstance caller reaches the same
 * lock.
 */
package com.media.photolock.applock.applocker.Locker.PinCode.managers;

import android.content.Context;

/**
 * Reaches the one app lock, whichever instance asks.
 */
public class LockManager<T extends AppLockActivity> {
    private static LockManager<?> instance;
    private static AppLock appLock;

    @SuppressWarnings("unchecked")
    public static synchronized <T extends AppLockActivity> LockManager<T> getInstance() {
        if (instance == null) {
            // The type parameter is erased, so one instance serves every T and the cast cannot
            // fail.
            instance = new LockManager<T>();
        }
        return (LockManager<T>) instance;
    }

    public void enableAppLock(Context context, Class<T> activityClass) {
        // Each call replaces the lock; the application context keeps it from holding on to an
        // activity.
        appLock = new AppLock(context.getApplicationContext());
    }

    public AppLock getAppLock() {
        // Null until enableAppLock has run.
        return appLock;
    }
}
