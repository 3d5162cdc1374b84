/*
 * Tests the app-protection list and the per-app settings screen under Robolectric. Launcher
 * entries are faked in the package manager, and the list loads inline. Rows, checkboxes and
 * started intents are then checked against database rows. The second test sets an app's own
 * pattern and PIN, checks that the global PIN survives, and then returns the app to the default
 * pattern.
 */
package com.media.photolock.applock;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.media.photolock.applock.applocker.Activities.ApplicationAdvanceActivity;
import com.media.photolock.applock.applocker.Activities.OtherApplication;
import com.media.photolock.applock.applocker.DataBase.ApplicationDataBase;
import com.media.photolock.applock.applocker.Locker.PinCode.PinCodeActivity;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.LockManager;
import com.media.photolock.applock.applocker.Models.AppModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7, apps protection, and job 8, per-app settings. */
public class AppsTest extends AppTestCase {

    /**
     * Registers a fake answer to the launcher query. Adding the same package twice under different
     * labels lets a test check that one package yields one row.
     */
    private static void addLauncherApp(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    /**
     * Returns the first stored row for the package. It throws if there is none.
     */
    private static AppModel row(String packageName) {
        return ApplicationDataBase.getDatabase(RuntimeEnvironment.getApplication()).userDao().isExist(packageName).get(0);
    }

    /** Opens Apps protection and lays out its list, loaded at once. */
    private static RecyclerView appsProtection() {
        // Runs AsyncTask work on the calling thread, so the list's loading finishes without a real
        // background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RecyclerView list = start(OtherApplication.class).findViewById(R.id.RecyclerView);
        // RecyclerView creates view holders only after measure and layout. A height of 2000 px
        // leaves room for every row, so findViewHolderForAdapterPosition finds each one.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void listsLauncherAppsOnceSortedAndSavesTheToggle() throws Exception {
        // Four entries but only three packages, since the camera package appears twice.
        addLauncherApp("com.example.zebra", "Zebra");
        addLauncherApp("com.example.camera", "camera");
        addLauncherApp("com.example.camera", "Camera 2");
        addLauncherApp("com.example.maps", "Maps");
        RecyclerView list = appsProtection();

        // The database and the adapter both hold three rows, so the duplicate package was stored
        // once. Position 0 must be the camera package and position 1 Maps.
        assertEquals(3, ApplicationDataBase.getDatabase(list.getContext()).userDao().getAllData().size());
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        CheckBox lock = first.findViewById(R.id.lock);
        // A new row starts unlocked, and one click saves IsLocke to the database immediately.
        assertFalse(lock.isChecked());
        lock.performClick();
        assertTrue(row("com.example.camera").IsLocke);

        first.findViewById(R.id.settings).performClick();
        // The settings button starts ApplicationAdvanceActivity and passes the row's AppModel as
        // the "Application" extra.
        Intent settingsIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplicationAdvanceActivity.class.getName(), settingsIntent.getComponent().getClassName());
        assertEquals("com.example.camera", ((AppModel) settingsIntent.getParcelableExtra("Application")).AppPackag);
        assertEquals("Maps", ((android.widget.TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.app_name)).getText().toString());
    }

    @Test
    public void appGetsItsOwnPatternAndPinThenTheDefaultAgain() throws Exception {
        // A locked app with no pattern of its own, alongside a global PIN of 1111.
        AppModel maps = new AppModel();
        maps.AppPackag = "com.example.maps";
        maps.AppName = "Maps";
        maps.IsLocke = true;
        ApplicationDataBase.getDatabase(RuntimeEnvironment.getApplication()).userDao().insert(maps);
        LockManager.getInstance().getAppLock().setPasscode("1111");

        View row = appsProtection().findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.settings).performClick();
        ApplicationAdvanceActivity advance = (ApplicationAdvanceActivity) open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        CheckBox useDefault = advance.findViewById(R.id.cb_AppLocker);
        // Checked means the app uses the default pattern. Unchecking it raises a dialog, and its
        // positive button leads on to the set-pattern screen.
        assertTrue(useDefault.isChecked());
        useDefault.setChecked(false);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // After the new pattern is drawn twice and saved, the row stores 2589 and stops using the
        // default.
        ActivityConfirmPattern confirm = setAndConfirm(nextStarted(advance), "2589");
        assertEquals("2589", row("com.example.maps").pattern);
        assertFalse("the overlay asks for the app's own pattern", row("com.example.maps").defaultpattern);

        // The confirm screen goes on to PinCodeActivity. Typing 5555 twice sets and confirms the
        // app's PIN and finishes the activity.
        PinCodeActivity pin = (PinCodeActivity) open(nextStarted(confirm));
        typePin(pin.getWindow().getDecorView(), "5555");
        typePin(pin.getWindow().getDecorView(), "5555");
        assertTrue(pin.isFinishing());
        // Passing the row switches checks to the app's own PIN. Passing null switches back to the
        // global one, which is still 1111.
        LockManager.getInstance().getAppLock().setSecurityForApp(row("com.example.maps"), false);
        assertTrue(LockManager.getInstance().getAppLock().checkPasscode("5555"));
        LockManager.getInstance().getAppLock().setSecurityForApp(null, false);
        assertTrue("the global PIN stays", LockManager.getInstance().getAppLock().checkPasscode("1111"));

        // Reopened from the same, unreloaded list, the row's model must already carry the new
        // state.
        row.findViewById(R.id.settings).performClick();
        advance = (ApplicationAdvanceActivity) open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        useDefault = advance.findViewById(R.id.cb_AppLocker);
        assertFalse("reopened from the same list, it shows the app's own pattern", useDefault.isChecked());
        // Turning the lock off leaves the app's own pattern in place.
        row.findViewById(R.id.lock).performClick();
        assertFalse(row("com.example.maps").IsLocke);
        assertEquals("the lock toggle keeps the app's own pattern", "2589", row("com.example.maps").pattern);

        // Checking the default again clears the stored pattern at once, with no dialog involved.
        useDefault.setChecked(true);
        assertNull(row("com.example.maps").pattern);
    }
}
