package com.media.photolock.applock;

import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.media.photolock.applock.applocker.DataBase.ApplicationDataBase;
import com.media.photolock.applock.applocker.Models.AppModel;
import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.Models.LockerModel;
import com.media.photolock.applock.applocker.Services.LockerService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on a fresh MyApplication, with the app's static state cleared, and drives its
 * screens as a user would: drawn patterns, typed PINs, clicks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Context context;
    protected CommonClass.GetSettings settings;

    @Before
    public void clearStaticState() throws Exception {
        setStatic(ApplicationDataBase.class, "instance", null);
        setStatic(LockerService.class, "rootViewPattern", null);
        setStatic(LockerService.class, "rootViewPin", null);
        LockerModel.lockerModel = null;
        context = RuntimeEnvironment.getApplication();
        settings = CommonClass.getInstance(context);
    }

    @After
    public void closeDatabase() {
        ApplicationDataBase.getDatabase(RuntimeEnvironment.getApplication()).close();
    }

    /** A pattern stored, the locker switched on, drawing over other apps allowed. */
    protected void lockerOn() {
        settings.setPattern("1235");
        settings.putBoolean(CommonClass.ISAPPLOCKERSET, true);
        ShadowSettings.setCanDrawOverlays(true);
    }

    protected void lockApp(String packageName, String pattern) {
        AppModel app = new AppModel();
        app.AppPackag = packageName;
        app.AppName = packageName;
        app.IsLocke = true;
        app.pattern = pattern;
        app.defaultpattern = pattern == null;
        ApplicationDataBase.getDatabase(context).userDao().insert(app);
    }

    /**
     * The app comes to the front, and the detector has a second to see it. Usage events carry the
     * wall-clock time, which the looper's clock does not move: the pauses keep each event's
     * millisecond apart from the last one's and from the detector's next look.
     */
    protected void toFront(String packageName) throws InterruptedException {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(2);
        shadowOf((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        Thread.sleep(2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    protected static Object overlay(String name) throws Exception {
        Field field = LockerService.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** The LockerService overlay's pattern screen. */
    protected static View pattern() throws Exception {
        return (View) overlay("rootViewPattern");
    }

    /** The overlay's PIN button: the PIN pad replaces the pattern. */
    protected static View openPin() throws Exception {
        pattern().findViewById(R.id.pin_code).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return (View) overlay("rootViewPin");
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /**
     * Starts the activity that an intent a screen started names, as the system would: with a copy
     * of the intent, so its extras are no longer the objects the sender holds.
     */
    protected static Activity open(Intent next) throws Exception {
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), copy);
    }

    protected static Intent nextStarted(Activity from) {
        ShadowLooper.idleMainLooper();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Drags a finger across the pattern's dots, numbered 1 to 9 row by row, and lifts it. */
    protected static void draw(MaterialLockView view, String pattern) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 300, 300);
        }
        float x = 0, y = 0;
        for (int i = 0; i < pattern.length(); i++) {
            int dot = pattern.charAt(i) - '1';
            x = (dot % 3 + 0.5f) * view.getWidth() / 3;
            y = (dot / 3 + 0.5f) * view.getHeight() / 3;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Draws the pattern on the set-up screen this intent opens, and goes on to the confirm screen. */
    protected static ActivityConfirmPattern drawNew(Intent setIntent, String pattern) throws Exception {
        ActivitySetPattren set = (ActivitySetPattren) open(setIntent);
        draw(set.findViewById(R.id.pattern), pattern);
        set.findViewById(R.id.next).performClick();
        return (ActivityConfirmPattern) open(nextStarted(set));
    }

    /** Draws the pattern on the set-up screen this intent opens, then again to confirm and save it. */
    protected static ActivityConfirmPattern setAndConfirm(Intent setIntent, String pattern) throws Exception {
        ActivityConfirmPattern confirm = drawNew(setIntent, pattern);
        draw(confirm.findViewById(R.id.pattern), pattern);
        confirm.findViewById(R.id.save).performClick();
        return confirm;
    }

    /** Presses the PIN pad's keys with these labels. */
    protected static void type(View root, String... keys) {
        ViewGroup keyboard = root.findViewById(R.id.pin_code_keyboard_view);
        for (String key : keys) {
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                Button button = (Button) keyboard.getChildAt(i);
                if (button.getText().toString().equals(key)) {
                    button.performClick();
                }
            }
            ShadowLooper.idleMainLooper();
        }
    }

    protected static void typePin(View root, String pin) {
        type(root, pin.split(""));
    }
}
