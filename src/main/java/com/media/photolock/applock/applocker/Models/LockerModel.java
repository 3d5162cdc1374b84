package com.media.photolock.applock.applocker.Models;

/**
 * The lock state of the app in front: whether the lock is showing over it, and whether it was
 * unlocked since it came to the front.
 */
public class LockerModel {
    public static LockerModel lockerModel;

    public String packageName;
    public boolean CurrentLockStatus;
    public boolean IsUnlocekdForCurrentActivaty;

    public LockerModel(String packageName, boolean CurrentLockStatus, boolean IsUnlocekdForCurrentActivaty) {
        this.packageName = packageName;
        this.CurrentLockStatus = CurrentLockStatus;
        this.IsUnlocekdForCurrentActivaty = IsUnlocekdForCurrentActivaty;
    }
}
