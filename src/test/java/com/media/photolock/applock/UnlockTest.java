/*
 * Robolectric tests of the pattern unlock screen. With no stored pattern it goes straight to
 * HomeActivity, and with pattern 1235 it starts nothing until that pattern is drawn. Its PIN
 * button opens PinCodeActivity, which leads home only on the stored PIN.
 */
package com.media.photolock.applock;

import android.content.Intent;
import android.widget.TextView;

import com.media.photolock.applock.applocker.Locker.PinCode.PinCodeActivity;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.LockManager;
import com.media.photolock.applock.applocker.Models.CommonClass;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 1, start and guard, and job 3, unlock with the PIN. */
public class UnlockTest extends AppTestCase {

    @Test
    public void withoutPatternTheLauncherGoesHome() {
        ActivityUnlockPattern unlock = start(ActivityUnlockPattern.class);
        assertEquals(HomeActivity.class.getName(), nextStarted(unlock).getComponent().getClassName());
    }

    @Test
    public void drawnPatternIsChecked() {
        settings.setPattern("1235");
        ActivityUnlockPattern unlock = start(ActivityUnlockPattern.class);
        assertNull(nextStarted(unlock));

        // "1236" is wrong only in the last dot; the error text is shown and no activity starts.
        draw(unlock.findViewById(R.id.pattern), "1236");
        assertEquals("Wrong Pattren. Try again.", ((TextView) unlock.findViewById(R.id.callerName)).getText().toString());
        assertNull(nextStarted(unlock));

        draw(unlock.findViewById(R.id.pattern), "1235");
        assertEquals(HomeActivity.class.getName(), nextStarted(unlock).getComponent().getClassName());
    }

    @Test
    public void pinButtonUnlocksWithTheRightPin() throws Exception {
        settings.setPattern("1235");
        LockManager.getInstance().getAppLock().setPasscode("2468");
        ActivityUnlockPattern unlock = start(ActivityUnlockPattern.class);
        unlock.findViewById(R.id.pin_code).performClick();
        Intent pinIntent = nextStarted(unlock);
        // The PIN intent carries 4 in both "type" and ACTIONTYPE; the test fixes the value, not
        // what it selects.
        assertEquals(4, pinIntent.getIntExtra("type", -1));
        assertEquals(4, pinIntent.getIntExtra(CommonClass.ACTIONTYPE, -1));

        PinCodeActivity pin = (PinCodeActivity) open(pinIntent);
        // 1111 starts nothing; 2468, the passcode stored through LockManager above, leads to
        // HomeActivity.
        typePin(pin.getWindow().getDecorView(), "1111");
        assertNull(nextStarted(pin));
        typePin(pin.getWindow().getDecorView(), "2468");
        assertEquals(HomeActivity.class.getName(), nextStarted(pin).getComponent().getClassName());
    }
}
