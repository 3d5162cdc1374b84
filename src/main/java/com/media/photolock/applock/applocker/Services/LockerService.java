/*
 * Runs as a foreground service that draws a full-screen lock overlay on top of other apps and
 * hides it once the user proves who they are. onStartCommand registers two broadcast receivers and
 * builds the overlay through enableSecureService. An ENABLELOCKER broadcast shows the overlay for
 * the app carried in the intent. Any other broadcast this service receives, a Home or Recents
 * press, a correct pattern, a correct PIN or a fingerprint match hides it through disableLocker.
 * The pattern and PIN views are static fields, shared with the static pinCodeInterface and
 * disableLocker, and LockerModel.lockerModel holds the shared lock flags. onDestroy detaches the
 * overlays and unregisters the receivers.
 */
package com.media.photolock.applock.applocker.Services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.media.photolock.applock.MaterialLockView;
import com.media.photolock.applock.R;
import com.media.photolock.applock.applocker.Locker.PinCode.interfaces.PinCodeInterface;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.FingerprintUiHelper;
import com.media.photolock.applock.applocker.Locker.PinCode.views.PinCodeView;
import com.media.photolock.applock.applocker.Models.AppModel;
import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.Models.LockerModel;
import com.media.photolock.applock.applocker.Utials.LockerHelper;

import io.fabric.sdk.android.Fabric;

import java.util.List;

@SuppressLint("StaticFieldLeak")
public class LockerService extends Service implements FingerprintUiHelper.Callback {
    /**
     * Static callback handed to the PIN view on every PIN button press. A wrong PIN clears the
     * unlocked flag through LockerHelper. A right PIN marks the current app unlocked and hides the
     * overlay. Switching back to the gesture shows the pattern view again.
     */
    public static PinCodeInterface pinCodeInterface = new PinCodeInterface() {
        public void onPinFailure(int attempts) {
            LockerHelper.setIsUnlockedForCurrentActivity(false);
        }

        public void onPinSuccess(int attempts) {
            if (LockerModel.lockerModel != null) {
                LockerModel.lockerModel.CurrentLockStatus = false;
                LockerModel.lockerModel.IsUnlocekdForCurrentActivaty = true;
            }
            disableLocker();
        }

        public void OnSwitchToGesture() {
            try {
                // Acts only when the pattern view is currently hidden, so a pattern screen that is
                // already showing is left as it is. Any exception here, for example from a static
                // view that is still null, is caught and printed.
                if (LockerService.rootViewPattern.getVisibility() == View.GONE || LockerService.rootViewPattern.getVisibility() == View.INVISIBLE) {
                    LockerService.rootViewPattern.setSystemUiVisibility(HIDE_NAVIGATION_IMMERSIVE);
                    LockerService.rootViewPattern.setVisibility(View.VISIBLE);
                    LockerService.rootViewPin.setPinCode("");
                    // The PIN view stays visible for 500 ms, so it keeps covering the screen while
                    // the pattern view comes up, and only then goes away.
                    new Handler().postDelayed(new Runnable() {
                        @SuppressLint("WrongConstant")
                        public void run() {
                            LockerService.rootViewPin.setVisibility(View.GONE);
                        }
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    // The overlays hide the navigation bar until the user swipes it back.
    private static final int HIDE_NAVIGATION_IMMERSIVE = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    private static int startid;
    /**
     * Created lazily on the first PIN button press and set back to null by disableSecureService,
     * so the next press builds a fresh view.
     */
    private static PinCodeView rootViewPin;
    /**
     * Rebuilt on each enableSecureService call; any earlier instance is detached first.
     */
    private static View rootViewPattern;
    /**
     * Selects which overlay disAbleView toggles: 1 is the pattern view and 2 is the PIN view. It
     * becomes 2 on a PIN button press, and no path in this class sets it back to 1.
     */
    private int mType = 1;
    private WindowManager windowManager;
    private MaterialLockView patternLock;
    private TextView callername;
    private AppModel appModel;
    private Button pinCode;
    private ImageView mFingerprintImageView;
    private FingerprintManager mFingerprintManager;
    private FingerprintUiHelper mFingerprintUiHelper;
    private TextView mFingerprintTextView;
    private CommonClass.GetSettings commonClass;
    private NotificationManager manager;
    /**
     * On a Home or Recents press, the overlay is hidden after 200 ms and the app is marked as not
     * unlocked. Leaving through Home therefore removes the lock screen without counting as an
     * unlock.
     */
    BroadcastReceiver HomeKeyReciver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The receiver is registered only for this action, so the action is never null here.
            if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra("reason");
                if (reason != null && (reason.equals("homekey") || reason.equals("recentapps"))) {
                    try {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (LockerModel.lockerModel != null) {
                                    LockerModel.lockerModel.CurrentLockStatus = false;
                                    LockerModel.lockerModel.IsUnlocekdForCurrentActivaty = false;
                                    disableLocker();
                                }
                            }
                        }, 200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Counts consecutive wrong patterns. It is reset on a correct pattern, and it wraps from 3
     * back to 0 before the next comparison, so a fourth attempt starts again from zero.
     */
    int attampts = 0;
    /**
     * An ENABLELOCKER intent carries the locked app in the "Application" extra. It is stored
     * before enableLocker runs, so the prompt names that app.
     */
    BroadcastReceiver LockerReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (CommonClass.ENABLELOCKER.equals(intent.getAction())) {
                appModel = intent.getParcelableExtra("Application");
                enableLocker();
            } else {
                disableLocker();
            }
        }
    };

    /**
     * From API 26 this creates the "my_channel_01" channel and promotes the service to the
     * foreground with notification id 1 and empty text. onDestroy cancels that same id. Failures
     * are printed and not rethrown. Below API 26 no notification is posted.
     */
    public void onCreate() {
        Fabric.with(this, new Crashlytics());
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationChannel chan = new NotificationChannel("my_channel_01", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
                this.manager = getSystemService(NotificationManager.class);
                chan.enableLights(false);
                chan.enableVibration(false);
                chan.setLightColor(Color.GRAY);
                chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                if (this.manager != null) {
                    this.manager.createNotificationChannel(chan);
                }
                startForeground(1, new NotificationCompat.Builder(this, "my_channel_01").setContentTitle("").setDefaults(0).setSound(null).setCategory(NotificationCompat.CATEGORY_SERVICE).setContentText("").build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binding is not supported; the service is only ever started.
     */
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * On a sticky restart the intent can be null. The exception this causes is caught, and
     * appModel keeps its previous value. Each start creates the shared LockerModel if it is
     * missing, marks it unlocked, caches the settings, registers both receivers while swallowing
     * any registration error, and rebuilds the overlay. START_STICKY asks the system to recreate
     * the service after it has been killed.
     */
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            this.appModel = intent.getParcelableExtra("Application");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (LockerModel.lockerModel == null) {
            LockerModel.lockerModel = new LockerModel("", false, false);
        }
        LockerModel.lockerModel.CurrentLockStatus = false;
        this.commonClass = CommonClass.getInstance(this);
        startid = startId;
        IntentFilter filter = new IntentFilter(CommonClass.ENABLELOCKER);
        filter.addAction(CommonClass.DISABLELOCKER);
        try {
            // Registered as not exported, so only broadcasts sent from this app reach
            // LockerReceiver.
            ContextCompat.registerReceiver(this, LockerReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
        }
        try {
            registerReceiver(HomeKeyReciver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        } catch (Exception e) {
        }
        enableSecureService();
        return START_STICKY;
    }

    /**
     * Builds the window parameters, inflates the pattern overlay hidden, wires its listeners and
     * attaches it. Nothing becomes visible until enableLocker is called. The same params object is
     * captured by the PIN button listener and reused for the PIN window.
     */
    @SuppressLint("WrongConstant")
    private void enableSecureService() {
        this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = this.windowManager.getDefaultDisplay();
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Overlay window type: phone window before API 26, application overlay from API 26
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        // Translucent system bars and no layout limits let the window extend under the status and
        // navigation bars.
        params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.BOTTOM;
        // This is a first guess that over-covers the screen. On a 1080x2340 display it gives 3340
        // px, anchored at the bottom. It is kept only when getLongerSide returns 0.
        params.height = Math.max(display.getWidth(), display.getHeight()) + 1000;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Detaching the old pattern view stops repeated starts from stacking overlays. Removing a
        // view that is not attached throws, and that error is caught.
        if (rootViewPattern != null) {
            rootViewPattern.setVisibility(View.GONE);
            try {
                this.windowManager.removeView(rootViewPattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Inflated as GONE, so the attached window stays hidden until enableLocker shows it.
        rootViewPattern = View.inflate(this, R.layout.activity_unlock_pattren, null);
        rootViewPattern.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Uses the real longer side of the display. On a 1080x2340 display the window becomes
            // exactly 2340 px tall and is anchored at the top.
            int longerSide = getLongerSide(this.windowManager.getDefaultDisplay());
            if (longerSide > 0) {
                params.height = longerSide;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.TOP;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rootViewPattern.setSystemUiVisibility(HIDE_NAVIGATION_IMMERSIVE);
        }
        this.patternLock = rootViewPattern.findViewById(R.id.pattern);
        this.callername = rootViewPattern.findViewById(R.id.callerName);

        // The app name is shown only when the locked app has its own pattern.
        if (this.appModel != null && this.appModel.pattern != null) {
            this.callername.setText("Draw your unlock pattern for " + this.appModel.AppName);
        } else {
            this.callername.setText("Draw your pattern");
        }
        // Touching the grid resets any error text. Returning false still lets the lock view handle
        // the touch.
        this.patternLock.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                callername.setText("Draw your pattern");
                return false;
            }
        });
        // When there is no app, when the app uses the default pattern, or when it has no pattern
        // of its own, the drawn pattern is compared with the global pattern from settings.
        // Otherwise it is compared with the app's own pattern. On a match the counter is reset,
        // the app is marked unlocked, the overlay is hidden and the grid is cleared. On a mismatch
        // the counter goes up, error text is shown and the wrong pattern stays drawn.
        this.patternLock.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern) {
                if (attampts >= 3) {
                    attampts = 0;
                }
                if (appModel == null || appModel.defaultpattern || appModel.pattern == null) {
                    if (commonClass.getPattern().equals(SimplePattern)) {
                        attampts = 0;
                        if (LockerModel.lockerModel != null) {
                            LockerModel.lockerModel.CurrentLockStatus = false;
                            LockerModel.lockerModel.IsUnlocekdForCurrentActivaty = true;
                        }
                        patternLock.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                        disableLocker();
                        patternLock.clearPattern();
                    } else {
                        attampts++;
                        callername.setText("Wrong Pattren. Try again.");
                        patternLock.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                    }
                } else if (appModel.pattern.equals(SimplePattern)) {
                    attampts = 0;
                    if (LockerModel.lockerModel != null) {
                        LockerModel.lockerModel.CurrentLockStatus = false;
                        LockerModel.lockerModel.IsUnlocekdForCurrentActivaty = true;
                    }
                    patternLock.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                    disableLocker();
                    patternLock.clearPattern();
                } else {
                    attampts++;
                    callername.setText("Wrong Pattren. Try again.");
                    patternLock.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                }
                // The base listener runs after the match has been handled.
                super.onPatternDetected(pattern, SimplePattern);
            }
        });
        try {
            this.pinCode = rootViewPattern.findViewById(R.id.pin_code);
            // The first press creates the PIN view and attaches it as a second overlay window with
            // the same params, then hides the pattern view after 2000 ms. Later presses re-show a
            // hidden PIN view and hide the pattern view after 500 ms. In both cases the pattern
            // view keeps covering the screen until the PIN view is up.
            this.pinCode.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    LockerService.this.mType = 2;
                    if (rootViewPin == null) {
                        rootViewPin = new PinCodeView(LockerService.this);
                        rootViewPin.setAppmodel(LockerService.this.appModel);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            rootViewPin.setSystemUiVisibility(HIDE_NAVIGATION_IMMERSIVE);
                        }
                        LockerService.this.windowManager.addView(rootViewPin, params);
                        new Handler().postDelayed(new Runnable() {
                            @SuppressLint("WrongConstant")
                            public void run() {
                                try {
                                    LockerService.this.mType = 2;
                                    rootViewPattern.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);
                    } else if (rootViewPin.getVisibility() == View.GONE || rootViewPin.getVisibility() == View.INVISIBLE) {
                        rootViewPin.setSystemUiVisibility(HIDE_NAVIGATION_IMMERSIVE);
                        rootViewPin.setVisibility(View.VISIBLE);
                        rootViewPin.setAppmodel(appModel);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                rootViewPattern.setVisibility(View.GONE);
                            }
                        }, 500);
                    }
                    patternLock.clearPattern();
                    // From API 23, when fingerprint unlock is enabled, the helper is built once
                    // and bound to the current PIN view's icon on each press. Each press also
                    // calls startListening again. Results arrive at onAuthenticated or onError.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && commonClass.isFingerPrintLockEnabled()) {
                        try {
                            LockerService.this.mFingerprintImageView = rootViewPin.findViewById(R.id.pin_code_fingerprint_imageview);
                            if (mFingerprintUiHelper == null) {
                                mFingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                                mFingerprintUiHelper = new FingerprintUiHelper.FingerprintUiHelperBuilder(mFingerprintManager).build(LockerService.this);
                            }
                            mFingerprintUiHelper.setmIcon(LockerService.this.mFingerprintImageView);
                            mFingerprintUiHelper.startListening();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    rootViewPin.setPinCodeInterface(LockerService.pinCodeInterface);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From API 23 the overlay is attached only when the draw-over-other-apps permission has
        // been granted. Without it the pattern view is never attached, so nothing appears on
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                this.windowManager.addView(rootViewPattern, params);
            }
        } else {
            this.windowManager.addView(rootViewPattern, params);
        }
    }

    /**
     * Returns the longer side of the full display in pixels, system bars included; for example,
     * 1080x2340 gives 2340. API 17 and later use getRealSize. API 14 to 16 read the raw size by
     * reflection and return 0 if that fails. Lower levels throw, but the only caller runs on API
     * 14 or later.
     */
    static int getLongerSide(Display display) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point realSize = new Point();
            display.getRealSize(realSize);
            return Math.max(realSize.x, realSize.y);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                return Math.max(((Integer) Display.class.getMethod("getRawWidth").invoke(display)).intValue(), ((Integer) Display.class.getMethod("getRawHeight").invoke(display)).intValue());
            } catch (Exception e) {
                return 0;
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Detaches both overlays and unregisters both receivers. Each step has its own try block, so a
     * failure in one step does not skip the rest. If detaching the pattern view fails, the static
     * reference is dropped. The PIN view is always dropped and the stored lock status is set to
     * false.
     */
    @SuppressLint("WrongConstant")
    private void disableSecureService() {
        try {
            rootViewPattern.setVisibility(View.GONE);
            rootViewPattern.invalidate();
            if (rootViewPattern != null) {
                this.windowManager.removeView(rootViewPattern);
                synchronized (this.windowManager) {
                    this.windowManager.notify();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                rootViewPattern.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
            rootViewPattern = null;
        }
        try {
            if (rootViewPin != null) {
                this.commonClass.putBoolean(CommonClass.LOCKSTATUS, false);
                rootViewPin.setVisibility(View.GONE);
                rootViewPin.invalidate();
                if (rootViewPin != null) {
                    this.windowManager.removeView(rootViewPin);
                    synchronized (this.windowManager) {
                        this.windowManager.notify();
                    }
                }
                rootViewPin = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            rootViewPin = null;
        }
        try {
            // Unregistering a receiver that is not registered throws, and that error is ignored
            // here.
            unregisterReceiver(this.HomeKeyReciver);
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(this.LockerReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Hides the overlay chosen by mType when status is true, and shows it when status is false.
     * For example, with mType 2 and status true the PIN view becomes INVISIBLE. A missing view is
     * skipped.
     */
    @SuppressLint("WrongConstant")
    public void disAbleView(boolean status) {
        switch (this.mType) {
            case 1:
                if (rootViewPattern != null) {
                    rootViewPattern.setVisibility(status ? View.INVISIBLE : View.VISIBLE);
                    return;
                }
                return;
            case 2:
                if (rootViewPin != null) {
                    rootViewPin.setVisibility(status ? View.INVISIBLE : View.VISIBLE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @SuppressLint("WrongConstant")
    static void disableLocker() {
        LockerModel.lockerModel.CurrentLockStatus = false;
        try {
            if (rootViewPattern != null && rootViewPattern.getVisibility() == View.VISIBLE) {
                if (rootViewPattern.getVisibility() == View.VISIBLE) {
                    rootViewPattern.setVisibility(View.INVISIBLE);
                }
            } else if (rootViewPin != null && rootViewPin.getVisibility() == View.VISIBLE) {
                rootViewPin.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    void enableLocker() {
        if (this.patternLock != null) {
            this.patternLock.clearPattern();
        }
        if (rootViewPin != null) {
            rootViewPin.setPinCode("");
        }
        if (LockerModel.lockerModel != null) {
            LockerModel.lockerModel.CurrentLockStatus = true;
        }
        try {
            if (rootViewPattern != null) {
                if (this.appModel == null || this.appModel.pattern == null) {
                    this.callername.setText("Draw your pattern");
                } else {
                    this.callername.setText("Draw your unlock pattern for " + this.appModel.AppName);
                }
                if (rootViewPattern.getVisibility() == View.INVISIBLE || rootViewPattern.getVisibility() == View.GONE) {
                    rootViewPattern.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            } else if (rootViewPin != null && (rootViewPin.getVisibility() == View.INVISIBLE || rootViewPin.getVisibility() == View.GONE)) {
                rootViewPin.setAppmodel(this.appModel);
                rootViewPin.setVisibility(View.VISIBLE);
                return;
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaching the overlays first means no lock screen is left behind. Fingerprint listening is
     * then stopped, and on API 26 and later the foreground notification with id 1 is removed.
     */
    public void onDestroy() {
        disableSecureService();
        if (mFingerprintUiHelper != null) {
            mFingerprintUiHelper.stopListening();
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
                this.manager.cancel(1);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Fingerprint helper callback for a matching finger; it has the same effect as a correct PIN.
     */
    public void onAuthenticated() {
        Log.e("onError", "onAuthenticated");
        if (LockerModel.lockerModel != null) {
            LockerModel.lockerModel.CurrentLockStatus = false;
            LockerModel.lockerModel.IsUnlocekdForCurrentActivaty = true;
        }
        disableLocker();
    }

    /**
     * Only logs the error, so the overlay stays up for another attempt.
     */
    public void onError() {
        Log.e("onError", "onError");
    }
}
