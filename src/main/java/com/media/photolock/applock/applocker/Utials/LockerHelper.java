/*
 * Holds a static flag and sets the unlocked-for-current-app flag on the shared LockerModel.
 */
package com.media.photolock.applock.applocker.Utials;

import com.media.photolock.applock.applocker.Models.LockerModel;

public class LockerHelper {
    public static boolean isFromLock = false;

    public static void setIsUnlockedForCurrentActivity(boolean isUnlocked) {
        // Does nothing until the shared model has been created.
        if (LockerModel.lockerModel != null) {
            LockerModel.lockerModel.IsUnlocekdForCurrentActivaty = isUnlocked;
        }
    }
}
