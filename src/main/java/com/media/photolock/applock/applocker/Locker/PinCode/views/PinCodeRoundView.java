/*
 * Shows PIN progress as a row of round dots: setPinLength creates one empty dot per digit, and
 * refresh fills the first ones to match the digits typed.
 */
package com.media.photolock.applock.applocker.Locker.PinCode.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per PIN digit, filled as the digits are typed.
 */
public class PinCodeRoundView extends LinearLayout {
    private static final int EMPTY_COLOR = 0xFF78909C;
    private static final int FILLED_COLOR = 0xFFFFFFFF;

    public PinCodeRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setPinLength(int pinLength) {
        removeAllViews();
        // 16 dp; at density 2 that is 32 px, with 16 px margins on every side.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, params);
        }
        // New dots start empty.
        refresh(0);
    }

    public void refresh(int pinCodeLength) {
        // With four dots and pinCodeLength 2, the first two are filled and the rest empty; a
        // length past the count fills every dot, and 0 fills none.
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i < pinCodeLength ? FILLED_COLOR : EMPTY_COLOR);
            getChildAt(i).setBackground(dot);
        }
    }
}
