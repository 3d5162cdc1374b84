/*
 * Told of PIN outcomes and of the key that asks for the pattern screen.
 */
package com.media.photolock.applock.applocker.Locker.PinCode.interfaces;

public interface PinCodeInterface {
    void onPinFailure(int attempts);

    void onPinSuccess(int attempts);

    void OnSwitchToGesture();
}
