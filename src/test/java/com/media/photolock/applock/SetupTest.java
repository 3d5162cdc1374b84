/*
 * Robolectric tests of first setup and of the advance settings. The first test follows the chain
 * from HomeActivity to SplashActivity, the set and confirm pattern screens and PinCodeActivity,
 * opening each intent the previous screen started. It then checks the stored pattern, lock type
 * and PIN. The second test changes the pattern and the PIN from AdvanceActivity, each only after
 * the current secret is given.
 */
package com.media.photolock.applock;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.media.photolock.applock.applocker.Locker.PinCode.PinCodeActivity;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.LockManager;
import com.media.photolock.applock.applocker.Models.CommonClass;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 2, first setup, and job 6, the advance settings. */
public class SetupTest extends AppTestCase {

    @Test
    public void firstSetupStoresPatternAndPin() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        Intent splashIntent = nextStarted(home);
        // With no stored pattern, home starts the splash screen with FIRSTTIME set to true.
        assertTrue(splashIntent.getBooleanExtra(CommonClass.FIRSTTIME, false));
        SplashActivity splash = (SplashActivity) open(splashIntent);
        splash.onViewClicked(null);

        ActivitySetPattren set = (ActivitySetPattren) open(nextStarted(splash));
        // "123" joins three dots, one short of the four-dot minimum, so the message shows and Next
        // stays disabled; "14789" joins five and passes.
        draw(set.findViewById(R.id.pattern), "123");
        assertEquals("You need to connect at least four dots. Try again.", ((TextView) set.findViewById(R.id.pattern_message)).getText().toString());
        assertFalse(set.findViewById(R.id.next).isEnabled());
        draw(set.findViewById(R.id.pattern), "14789");
        set.findViewById(R.id.next).performClick();

        ActivityConfirmPattern confirm = (ActivityConfirmPattern) open(nextStarted(set));
        Button save = confirm.findViewById(R.id.save);
        // "1478" is a prefix of the first pattern but not equal to it, so Save stays disabled
        // until "14789" is drawn again.
        draw(confirm.findViewById(R.id.pattern), "1478");
        assertFalse(save.isEnabled());
        draw(confirm.findViewById(R.id.pattern), "14789");
        assertTrue(save.isEnabled());
        save.performClick();
        assertEquals("14789", settings.getPattern());
        assertEquals("pattern", settings.getString(CommonClass.LOCKTYPE, ""));

        PinCodeActivity pin = (PinCodeActivity) open(nextStarted(confirm));
        // The PIN is entered twice; 1357 then 1358 do not match, so nothing starts and entry
        // begins again, and 1357 twice stores it and opens HomeActivity.
        typePin(pin.getWindow().getDecorView(), "1357");
        typePin(pin.getWindow().getDecorView(), "1358");
        assertNull("a mismatch starts again", nextStarted(pin));
        typePin(pin.getWindow().getDecorView(), "1357");
        typePin(pin.getWindow().getDecorView(), "1357");
        assertEquals(HomeActivity.class.getName(), nextStarted(pin).getComponent().getClassName());
        assertTrue(LockManager.getInstance().getAppLock().checkPasscode("1357"));
    }

    @Test
    public void advanceSettingsChangePatternAndPin() throws Exception {
        settings.setPattern("1235");
        LockManager.getInstance().getAppLock().setPasscode("1111");
        AdvanceActivity advance = start(AdvanceActivity.class);

        advance.findViewById(R.id.changePattern).performClick();
        ActivityUnlockPattern current = (ActivityUnlockPattern) open(nextStarted(advance));
        draw(current.findViewById(R.id.pattern), "1235");
        Intent setIntent = nextStarted(current);
        // Back on the confirm screen must leave 1235 stored; setAndConfirm then runs the same set
        // intent through to saving 9875.
        drawNew(setIntent, "9875").onBackPressed();
        assertEquals("system back on the confirm screen keeps the lock", "1235", settings.getPattern());
        ActivityConfirmPattern confirm = setAndConfirm(setIntent, "9875");
        assertEquals("9875", settings.getPattern());
        assertNull("only first setup goes on to the PIN", nextStarted(confirm));

        advance.findViewById(R.id.changePin).performClick();
        PinCodeActivity pin = (PinCodeActivity) open(nextStarted(advance));
        // The current PIN comes first: after the wrong 2222 the screen stays open, and 1111
        // followed by 4444 twice replaces 1111 with 4444.
        typePin(pin.getWindow().getDecorView(), "2222");
        typePin(pin.getWindow().getDecorView(), "4444");
        assertFalse("a wrong current PIN changes nothing", pin.isFinishing());
        typePin(pin.getWindow().getDecorView(), "1111");
        typePin(pin.getWindow().getDecorView(), "4444");
        typePin(pin.getWindow().getDecorView(), "4444");
        assertTrue(pin.isFinishing());
        assertTrue(LockManager.getInstance().getAppLock().checkPasscode("4444"));
        assertFalse(LockManager.getInstance().getAppLock().checkPasscode("1111"));
    }
}
