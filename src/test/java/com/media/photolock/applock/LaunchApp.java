/*
 * A manual run rather than a check. It resolves the package's launcher activity, then builds each
 * activity that Robolectric reports as started next until none is, and prints the visible text of
 * the last one. visibleTexts walks the view tree depth first and collects text in child order.
 */
package com.media.photolock.applock;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: opens the manifest's launcher activity as a launcher does, through MyApplication,
 * follows the screens it hands on to, and prints what the screen in front shows.
 * Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // get(0) takes the first launcher match; if the manifest declares no launcher activity,
        // the list is empty and this throws IndexOutOfBoundsException.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // setClassName makes the query intent explicit while keeping its MAIN action and LAUNCHER
        // category, so the first activity receives a launcher-style intent.
        Intent intent = launcher.setClassName(context, info.activityInfo.name);
        Activity activity = null;
        // Each pass runs setup through resume and idles the main looper so that posted starts are
        // recorded; the loop ends when the newest activity starts nothing, leaving activity as the
        // screen in front.
        while (intent != null) {
            System.out.println("Started: " + intent.getComponent().getShortClassName());
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("The screen shows:");
        for (String text : visibleTexts(activity.getWindow().getDecorView(), new ArrayList<String>())) {
            System.out.println("  " + text);
        }
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        // A view that is not VISIBLE cuts off its whole subtree, so text under an INVISIBLE or
        // GONE parent is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped; Button and EditText extend TextView, so their text is collected
        // as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
