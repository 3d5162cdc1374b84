/*
 * Robolectric tests of the home screen. The first test drives the locker switch through the
 * overlay-permission round trip. Turning the switch on without the permission only opens the
 * system overlay settings and leaves ISAPPLOCKERSET false. Once the permission is granted and a
 * result arrives between pause and resume, the switch stays on, the flag is stored,
 * DetectorService starts and OtherApplication opens. The second test fires the drawer's share,
 * rate and privacy items and checks the intent each one starts.
 */
package com.media.photolock.applock;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.navigation.NavigationView;
import com.media.photolock.applock.applocker.Activities.OtherApplication;
import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.Services.DetectorService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5, the home screen. */
public class HomeTest extends AppTestCase {

    @Test
    public void lockerSwitchAsksForOverlayThenStartsTheDetector() {
        settings.setPattern("1235");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        SwitchCompat locker = home.findViewById(R.id.cb_AppLocker);
        locker.setChecked(true);
        Intent overlayRequest = nextStarted(home);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlayRequest.getAction());
        assertFalse(settings.getBoolean(CommonClass.ISAPPLOCKERSET, false));

        // Pause, result, resume is the lifecycle of coming back from the settings screen.
        // canDrawOverlays is made true before the result arrives, and RESULT_CANCELED is sent, so
        // the screen is expected to check the permission itself rather than the result code.
        controller.pause();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(overlayRequest, Activity.RESULT_CANCELED, null);
        controller.resume();
        assertTrue("still on after the permission is granted", locker.isChecked());
        assertTrue(settings.getBoolean(CommonClass.ISAPPLOCKERSET, false));
        assertEquals(DetectorService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(OtherApplication.class.getName(), nextStarted(home).getComponent().getClassName());

        // Both the app-lock advance entry and the enabled locker switch lead to OtherApplication,
        // while the advance settings entry leads to AdvanceActivity.
        home.findViewById(R.id.appLockAdvanceSettings).performClick();
        assertEquals(OtherApplication.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.advanceSettings).performClick();
        assertEquals(AdvanceActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void drawerSharesRatesAndShowsThePolicy() {
        settings.setPattern("1235");
        HomeActivity home = start(HomeActivity.class);
        NavigationView drawer = home.findViewById(R.id.nvagationView);

        // performIdentifierAction with flags 0 runs the item as a tap would, through the drawer's
        // selection listener.
        drawer.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser and read back from EXTRA_INTENT; its text must
        // end with the store id of the app's own package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.media.photolock.applock"));

        drawer.getMenu().performIdentifierAction(R.id.ratus, 0);
        assertEquals("market://details?id=com.media.photolock.applock", nextStarted(home).getDataString());

        drawer.getMenu().performIdentifierAction(R.id.privacy, 0);
        Intent policy = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the https scheme of the policy link is checked, not the full address.
        assertTrue(policy.getDataString().startsWith("https://"));
    }
}
