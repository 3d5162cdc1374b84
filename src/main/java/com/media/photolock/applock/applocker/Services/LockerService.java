package com.media.photolock.applock.applocker.Services;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
                if (LockerService.rootViewPattern.getVisibility() == 8 || LockerService.rootViewPattern.getVisibility() == 4) {
                    LockerService.rootViewPattern.setSystemUiVisibility(4098);
                    LockerService.rootViewPattern.setVisibility(0);
                    LockerService.rootViewPin.setPinCode("");
                    new Handler().postDelayed(new Runnable() {
                        @SuppressLint("WrongConstant")
                        public void run() {
                            LockerService.rootViewPin.setVisibility(8);
                        }
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private static int startid;
    private static PinCodeView rootViewPin;
    private static View rootViewPattern;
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
    BroadcastReceiver HomeKeyReciver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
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
    int attampts = 0;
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

    public void onCreate() {
        Fabric.with(this, new Crashlytics());
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                NotificationChannel chan = new NotificationChannel("my_channel_01", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
                this.manager = (NotificationManager) getSystemService(NotificationManager.class);
                chan.enableLights(false);
                chan.enableVibration(false);
                chan.setLightColor(-7829368);
                chan.setLockscreenVisibility(1);
                if (this.manager != null) {
                    this.manager.createNotificationChannel(chan);
                }
                startForeground(1, new NotificationCompat.Builder(this, "my_channel_01").setContentTitle("").setDefaults(0).setSound(null).setCategory("service").setContentText("").build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            this.appModel = (AppModel) intent.getParcelableExtra("Application");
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
            ContextCompat.registerReceiver(this, LockerReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e2) {
        }
        try {
            registerReceiver(HomeKeyReciver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        } catch (Exception e3) {
        }
        enableSecureService();
        return 1;
    }

    @SuppressLint("WrongConstant")
    private void enableSecureService() {
        this.windowManager = (WindowManager) getSystemService("window");
        Display display = this.windowManager.getDefaultDisplay();
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Overlay window type: system alert before API 26, application overlay from API 26
        params.type = 2002;
        if (Build.VERSION.SDK_INT >= 26) {
            params.type = 2038;
        }
        params.flags = 201327104;
        params.gravity = 80;
        params.height = Math.max(display.getWidth(), display.getHeight()) + 1000;
        params.width = -1;
        params.format = -2;
        params.screenOrientation = 1;
        if (Build.VERSION.SDK_INT >= 16) {
        }
        if (rootViewPattern != null) {
            rootViewPattern.setVisibility(8);
            try {
                this.windowManager.removeView(rootViewPattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rootViewPattern = View.inflate(this, R.layout.activity_unlock_pattren, null);
        rootViewPattern.setVisibility(8);
        try {
            RelativeLayout rlParent = (RelativeLayout) rootViewPattern.findViewById(R.id.main_layout);
        } catch (Exception e2) {
        }
        if (14 <= Build.VERSION.SDK_INT) {
            int point = getPoint(this.windowManager.getDefaultDisplay());
            if (point > 0) {
                params.height = point;
                params.width = -1;
                params.gravity = 48;
            }
        }
        if (19 <= Build.VERSION.SDK_INT) {
            rootViewPattern.setSystemUiVisibility(4098);
        }
        this.patternLock = (MaterialLockView) rootViewPattern.findViewById(R.id.pattern);
        this.callername = (TextView) rootViewPattern.findViewById(R.id.callerName);

        if (this.appModel != null && this.appModel.pattern != null) {
            this.callername.setText("Draw your unlock pattern for " + this.appModel.AppName);
        } else {
            this.callername.setText("Draw your pattern");
        }
        this.patternLock.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                callername.setText("Draw your pattern");
                return false;
            }
        });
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
                super.onPatternDetected(pattern, SimplePattern);
            }
        });
        try {
            this.pinCode = (Button) rootViewPattern.findViewById(R.id.pin_code);
            this.pinCode.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    LockerService.this.mType = 2;
                    if (rootViewPin == null) {
                        rootViewPin = new PinCodeView(LockerService.this);
                        rootViewPin.setAppmodel(LockerService.this.appModel);
                        if (19 <= Build.VERSION.SDK_INT) {
                            rootViewPin.setSystemUiVisibility(4098);
                        }
                        LockerService.this.windowManager.addView(rootViewPin, params);
                        new Handler().postDelayed(new Runnable() {
                            @SuppressLint("WrongConstant")
                            public void run() {
                                try {
                                    LockerService.this.mType = 2;
                                    rootViewPattern.setVisibility(8);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);
                    } else if (rootViewPin.getVisibility() == 8 || rootViewPin.getVisibility() == 4) {
                        rootViewPin.setSystemUiVisibility(4098);
                        rootViewPin.setVisibility(0);
                        rootViewPin.setAppmodel(appModel);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                rootViewPattern.setVisibility(8);
                            }
                        }, 500);
                    }
                    patternLock.clearPattern();
                    if (Build.VERSION.SDK_INT >= 23 && commonClass.isFingerPrintLockEnabled()) {
                        try {
                            LockerService.this.mFingerprintImageView = (ImageView) rootViewPin.findViewById(R.id.pin_code_fingerprint_imageview);
                            if (mFingerprintUiHelper == null) {
                                mFingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                                mFingerprintUiHelper = new FingerprintUiHelper.FingerprintUiHelperBuilder(mFingerprintManager).build(LockerService.this);
                            }
                            mFingerprintUiHelper.setmIcon(LockerService.this.mFingerprintImageView);
                            mFingerprintUiHelper.startListening();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    rootViewPin.setPinCodeInterface(LockerService.pinCodeInterface);
                }
            });
        } catch (Exception e22) {
            e22.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                this.windowManager.addView(rootViewPattern, params);
            }
        } else {
            this.windowManager.addView(rootViewPattern, params);
        }
    }

    static int getPoint(Display display) {
        if (Build.VERSION.SDK_INT >= 17) {
            Point realSize = new Point();
            display.getRealSize(realSize);
            return Math.max(realSize.x, realSize.y);
        } else if (Build.VERSION.SDK_INT >= 14) {
            try {
                return Math.max(((Integer) Display.class.getMethod("getRawWidth").invoke(display, new Object[0])).intValue(), ((Integer) Display.class.getMethod("getRawHeight").invoke(display, new Object[0])).intValue());
            } catch (Exception e) {
                return 0;
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    @SuppressLint("WrongConstant")
    private void disableSecureService() {
        try {
            rootViewPattern.setVisibility(8);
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
                rootViewPattern.setVisibility(8);
            } catch (Exception e3) {
            }
            rootViewPattern = null;
        }
        try {
            if (rootViewPin != null) {
                this.commonClass.putBoolean(CommonClass.LOCKSTATUS, false);
                rootViewPin.setVisibility(8);
                rootViewPin.invalidate();
                if (rootViewPin != null) {
                    this.windowManager.removeView(rootViewPin);
                    synchronized (this.windowManager) {
                        this.windowManager.notify();
                    }
                }
                rootViewPin = null;
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
            rootViewPin = null;
        }
        try {
            unregisterReceiver(this.HomeKeyReciver);
        } catch (Exception e4) {
        }
        try {
            unregisterReceiver(this.LockerReceiver);
        } catch (Exception e5) {
        }
    }

    @SuppressLint("WrongConstant")
    public void disAbleView(boolean status) {
        switch (this.mType) {
            case 1:
                if (rootViewPattern != null) {
                    rootViewPattern.setVisibility(status ? 4 : 0);
                    return;
                }
                return;
            case 2:
                if (rootViewPin != null) {
                    rootViewPin.setVisibility(status ? 4 : 0);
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
            if (rootViewPattern != null && rootViewPattern.getVisibility() == 0) {
                if (rootViewPattern.getVisibility() == 0) {
                    rootViewPattern.setVisibility(4);
                }
            } else if (rootViewPin != null && rootViewPin.getVisibility() == 0) {
                rootViewPin.setVisibility(4);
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
                if (rootViewPattern.getVisibility() == 4 || rootViewPattern.getVisibility() == 8) {
                    rootViewPattern.setVisibility(0);
                    return;
                }
                return;
            } else if (rootViewPin != null && (rootViewPin.getVisibility() == 4 || rootViewPin.getVisibility() == 8)) {
                rootViewPin.setAppmodel(this.appModel);
                rootViewPin.setVisibility(0);
                return;
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        disableSecureService();
        if (mFingerprintUiHelper != null) {
            mFingerprintUiHelper.stopListening();
        }
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                stopForeground(true);
                this.manager.cancel(1);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    public void onAuthenticated() {
        Log.e("onError", "onAuthenticated");
        if (LockerModel.lockerModel != null) {
            LockerModel.lockerModel.CurrentLockStatus = false;
            LockerModel.lockerModel.IsUnlocekdForCurrentActivaty = true;
        }
        disableLocker();
    }

    public void onError() {
        Log.e("onError", "onError");
    }
}
