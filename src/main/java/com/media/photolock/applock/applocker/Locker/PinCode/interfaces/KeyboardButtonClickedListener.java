/*
 * Told of each key pressed on the pad, then that the press is over.
 */
package com.media.photolock.applock.applocker.Locker.PinCode.interfaces;

import com.media.photolock.applock.applocker.Locker.PinCode.enums.KeyboardButtonEnum;

public interface KeyboardButtonClickedListener {
    void onKeyboardClick(KeyboardButtonEnum keyboardButtonEnum);

    void onRippleAnimationEnd();
}
