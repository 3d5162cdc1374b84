/*
 * Builds the PIN pad in code as a three-column GridLayout of twelve Buttons and reports each press
 * to a KeyboardButtonClickedListener. The order of KEYS is the order of the buttons, left to right
 * and top to bottom.
 */
package com.media.photolock.applock.applocker.Locker.PinCode.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import com.media.photolock.applock.applocker.Locker.PinCode.enums.KeyboardButtonEnum;
import com.media.photolock.applock.applocker.Locker.PinCode.interfaces.KeyboardButtonClickedListener;

/**
 * The PIN pad: digits 1 to 9, then switch-to-pattern, 0 and clear, three to a row.
 */
public class KeyboardView extends GridLayout {
    /**
     * Twelve keys fill four rows: 1-2-3, 4-5-6, 7-8-9, then Pattern, 0 and Clear; BUTTON_CLEAR_ALL
     * has no button.
     */
    private static final KeyboardButtonEnum[] KEYS = {
            KeyboardButtonEnum.BUTTON_1, KeyboardButtonEnum.BUTTON_2, KeyboardButtonEnum.BUTTON_3,
            KeyboardButtonEnum.BUTTON_4, KeyboardButtonEnum.BUTTON_5, KeyboardButtonEnum.BUTTON_6,
            KeyboardButtonEnum.BUTTON_7, KeyboardButtonEnum.BUTTON_8, KeyboardButtonEnum.BUTTON_9,
            KeyboardButtonEnum.BUTTON_SWITCH_TO_PATTERN, KeyboardButtonEnum.BUTTON_0, KeyboardButtonEnum.BUTTON_CLEAR};
    private KeyboardButtonClickedListener mKeyboardButtonClickedListener;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before the buttons are added, so every fourth button starts a new row.
        setColumnCount(3);
        for (final KeyboardButtonEnum key : KEYS) {
            Button button = new Button(context);
            if (key == KeyboardButtonEnum.BUTTON_SWITCH_TO_PATTERN) {
                button.setText("Pattern");
            } else if (key == KeyboardButtonEnum.BUTTON_CLEAR) {
                button.setText("Clear");
            } else {
                // Digit keys show their own value, 0 to 9.
                button.setText(String.valueOf(key.getButtonValue()));
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Presses made before a listener is set are ignored.
                    if (mKeyboardButtonClickedListener != null) {
                        mKeyboardButtonClickedListener.onKeyboardClick(key);
                        // Called right after the click, since no ripple animation is awaited here.
                        mKeyboardButtonClickedListener.onRippleAnimationEnd();
                    }
                }
            });
            addView(button);
        }
    }

    public void setKeyboardButtonClickedListener(KeyboardButtonClickedListener keyboardButtonClickedListener) {
        this.mKeyboardButtonClickedListener = keyboardButtonClickedListener;
    }
}
