/*
 * Sets up the process before any screen runs. attachBaseContext stops the finalizer watchdog and
 * installs a default uncaught-exception handler, and failures of either are ignored. onCreate
 * initialises mobile ads and crash reporting and enables the pin-code app lock with
 * PinCodeActivity and a logo. It then starts Task on the thread pool to record launcher apps and
 * builds the shared interstitial builder that screens reach through loadIntrestialAd. Static
 * instance fields let other code reach the application without a context.
 */
package com.media.photolock.applock.applocker;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.ads.MobileAds;
import com.media.photolock.applock.R;
import com.media.photolock.applock.applocker.Locker.PinCode.PinCodeActivity;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.LockManager;
import com.media.photolock.applock.applocker.Utials.LoadIntrestialAd;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends MultiDexApplication {

    private static MyApplication sInstance;
    /**
     * Set in the constructor, so it is available before attachBaseContext and onCreate. sInstance
     * is set only in onCreate, so getAppContext returns null until then.
     */
    private static MyApplication enableMultiDex;

    public static MyApplication getEnableMultiDexApp() {
        return enableMultiDex;
    }

    /**
     * Null until onCreate assigns it. Android runs Application.onCreate before any activity, so
     * screens such as the splash can rely on it.
     */
    public static LoadIntrestialAd.Builder loadIntrestialAd;
    public MyApplication() {
        enableMultiDex = this;
    }

    public static MyApplication getAppContext() {
        return MyApplication.sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        configureCrashReporting();

        // Assigned before Task is constructed, because Task receives sInstance as its context.
        sInstance = this;
        LockManager<PinCodeActivity> lockManager = LockManager.getInstance();
        lockManager.enableAppLock(MyApplication.this, PinCodeActivity.class);
        lockManager.getAppLock().setLogoId(R.drawable.icon);
        try {
            // THREAD_POOL_EXECUTOR runs the scan alongside other AsyncTasks instead of queuing it
            // behind them on the default serial executor.
            new Task(sInstance).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadIntrestialAd = LoadIntrestialAd.Builder.build(R.string.interstitial_adid, MyApplication.this);

    }

    public void RefreshApplication(Context context) {
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            fix();
        } catch (Exception e) {
        }
        try {
            handelGMSException();
        } catch (Exception e) {
        }
    }

    private void configureCrashReporting() {
        // disabled(false) keeps crash reporting active in every build.
        CrashlyticsCore core = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();
        Fabric.with(this, new Crashlytics.Builder().core(core).build());
    }

    // Stops the finalizer watchdog daemon so slow finalizers do not crash the app
    public static void fix() {
        try {
            // Reaches a private runtime class by reflection, and stop is looked up on its
            // superclass. Any Throwable is only printed, so on a runtime without these members the
            // app continues with the watchdog running.
            Class<?> watchdogClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method stop = watchdogClass.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            Field INSTANCE = watchdogClass.getDeclaredField("INSTANCE");
            INSTANCE.setAccessible(true);
            Object value = INSTANCE.get(null);
            stop.invoke(value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private Thread.UncaughtExceptionHandler mDefaultExceptionHandler;
    private long mUIThreadId;
    private void handelGMSException() {
        // The previous handler is saved so unmatched exceptions can be passed on. The id of the
        // calling thread is saved so the GMS case can exclude it; this is the main thread, since
        // attachBaseContext runs there.
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        mUIThreadId = Thread.currentThread().getId();
        // Exceptions are matched by message text and first stack frame, so changed wording falls
        // through to the previous handler. Matched cases call Looper.loop() instead of letting the
        // thread die. The GMS case applies only off the main thread.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                // Looper.loop() keeps the crashing thread processing its message queue, which
                // requires that thread to have prepared a Looper.
                if ((e != null) && e.getMessage() != null && e.getMessage().contains("An error occurred while executing doInBackground()")) {
                    Looper.loop();
                }
                else if (e != null && t.getId() != mUIThreadId && e.getStackTrace() != null && e.getStackTrace().length > 0 && e.getStackTrace()[0].toString().contains("com.google.android.gms") && e.getMessage() != null && e.getMessage().contains("Results have already been set")) {
                    // Matched GMS errors are reported as non-fatal exceptions carrying the
                    // original message before the loop resumes.
                    Exception exception = new Exception("this is GMS Exception already handle just check it \n" + e.getMessage());
                    Crashlytics.logException(exception);
                    Looper.loop();
                }
                else if(e != null && e.getStackTrace() != null && e.getStackTrace().length > 0 && e.getStackTrace()[0].toString().contains("android.app.ActivityThread") && e.getMessage() != null && e.getMessage().contains("Context.startForegroundService() did not then call Service.startForeground()")) {
                    // Matched on both a first frame inside ActivityThread and the
                    // startForegroundService message text, then logged and reported as non-fatal.
                    Log.e("Error", " " + e.getMessage());
                    Exception exception = new Exception("this is start service error already handle just check it \n " + e.getMessage());
                    Crashlytics.logException(exception);
                    Looper.loop();
                }
                else {
                    // When no previous handler was saved, an unmatched exception goes no further
                    // than this branch.
                    if (mDefaultExceptionHandler != null) {
                        e.printStackTrace();
                        if ((e != null) && e.getMessage() != null && e.getMessage().contains("An error occurred while executing doInBackground()")) {
                            Looper.loop();
                        } else {
                            mDefaultExceptionHandler.uncaughtException(t, e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies the handler's GMS test, but compares the thread id with 1 instead of the saved
     * main-thread id.
     */
    private boolean isGMSException(Thread t, Throwable e) {
        if(e != null && t.getId() != 1 && e.getStackTrace() != null && e.getStackTrace().length > 0 && e.getStackTrace()[0].toString().contains("com.google.android.gms") && e.getMessage().contains("Results have already been set")) {
            return true;
        }
        return false;
    }

}
