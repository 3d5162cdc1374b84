/*
 * Shows a pattern-entry screen, checks the drawn pattern and decides where to go next. The intent
 * extra "type" sets the mode in status (4 when absent), and the optional "Application" extra
 * supplies an app model whose own pattern, when present, is checked instead of the stored pattern.
 * A correct pattern in mode 4 shows an interstitial ad and then opens HomeActivity. A correct
 * pattern in any other mode opens ActivitySetPattren. Fingerprint unlock is set up in onResume and
 * stopped in onPause; a recognised finger opens SplashActivity. onCreate also restarts
 * DetectorService when the locker is enabled and the service is not running.
 */
package com.media.photolock.applock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.media.photolock.applock.applocker.Locker.PinCode.PinCodeActivity;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.FingerprintUiHelper;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.LockManager;
import com.media.photolock.applock.applocker.Models.AppModel;
import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.MyApplication;
import com.media.photolock.applock.applocker.Services.DetectorService;
import com.media.photolock.applock.applocker.Utials.LoadIntrestialAd;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class ActivityUnlockPattern extends AppCompatActivity implements FingerprintUiHelper.Callback {

    private static final long DELAY_INTERVAL = 100;

    private static final int MSG_ID_CHECK_TOP_ACTIVITY = 1;

    private LockManager mLockManager;
    private EditText password;
    private AppModel appModel;
    private String pss;
    private MaterialLockView materialLockView;
    /**
     * The value "0" means no pattern is stored; onCreate replaces it with the stored pattern from
     * the settings.
     */
    private String CorrectPattern = "0";
    private TextView callername;
    /**
     * Reassigned on every onCreate, so it refers to the preferences file of the most recent
     * instance.
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    Button pinCode;


    /**
     * 是否将锁屏界面取消掉
     */
    private boolean mDismissed = false;
    private CommonClass.GetSettings commonClass;
    private ImageView mFingerprintImageView;
    private TextView mFingerprintTextView;
    private FingerprintManager mFingerprintManager;
    private FingerprintUiHelper mFingerprintUiHelper;
    /**
     * Mode taken from the "type" extra. 4 is the normal unlock and the only mode that offers
     * fingerprint; 2 and 11 ask for the "current" pattern; 2, 10 and 11 let Back close the screen.
     */
    int status = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences(CommonClass.PrefNamed, Context.MODE_PRIVATE);

        Fabric.with(this, new Crashlytics());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_unlock_pattren);

       // getIntExtra returns the default 4 when the extra is missing; any exception is ignored,
       // and status then keeps its initial value of 4.
       try {
           status = getIntent().getIntExtra("type", 4);
       } catch (Exception e) {

       }

        try {
            // appModel stays null when no "Application" extra was passed, which selects the
            // global-pattern check later.
            appModel = getIntent().getParcelableExtra("Application");
        } catch (Exception e) {
        }

        commonClass = CommonClass.getInstance(this);
        // The service is started only if it is not running, a pattern is stored and the locker
        // flag is on. A failure to start it is ignored so the screen still opens.
        if (!CommonClass.isMyServiceRunning(DetectorService.class, this)) {

            if (!commonClass.getPattern().equals("0") && commonClass.getBoolean(CommonClass.ISAPPLOCKERSET,false)) {
                try {
                    ContextCompat.startForegroundService(this, new Intent(this, DetectorService.class));
                } catch (Exception ps) {
                }
            }
        }
        materialLockView = findViewById(R.id.pattern);
        pinCode = findViewById(R.id.pin_code);
        CorrectPattern = commonClass.getPattern();
        // With no stored pattern there is nothing to check, so the user is sent straight to
        // HomeActivity. onCreate keeps running after finish(), so the listeners below are still
        // attached.
        if (CorrectPattern.equals("0")) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();

        }

        callername = findViewById(R.id.callerName);
        if (status == 2 || status == 11) {
            if (appModel != null) {
                callername.setText("Draw your current pattern for " + appModel.AppName);
            } else {
                callername.setText("Draw your current pattern");
            }
        } else {
            callername.setText("Draw your pattern");
        }

        // Every touch restores the prompt text, which clears a "Wrong Pattren" message as soon as
        // a new attempt starts. Returning false lets the lock view still handle the touch.
        materialLockView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (status == 2 || status == 11) {
                    if (appModel != null) {
                        callername.setText("Draw your current pattern for " + appModel.AppName);
                    } else {
                        callername.setText("Draw your current pattern");
                    }
                } else {
                    callername.setText("Draw your pattern");
                }


                return false;
            }
        });
        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern) {
                // A per-app pattern takes precedence. For example, if appModel.pattern equals the
                // drawn string, ActivitySetPattren opens with type 11 and the same app. This
                // happens whatever status is, and CorrectPattern is not consulted.
                if (appModel != null && appModel.pattern != null) {
                    if (appModel.pattern.equals(SimplePattern)) {
                        Intent intent = new Intent(ActivityUnlockPattern.this, ActivitySetPattren.class);
                        intent.putExtra("type", 11);
                        intent.putExtra("Application", appModel);
                        startActivity(intent);
                        finish();
                    } else {
                        materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                        callername.setText("Wrong Pattren. Try again.");
                    }
                } else if (!SimplePattern.equals(CorrectPattern)) {
                    materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                    callername.setText("Wrong Pattren. Try again.");
                } else {

                    materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                    // Normal unlock: navigation waits for the ad's close callback, so HomeActivity
                    // opens only after the ad is dismissed.
                    if (status == 4) {
                        MyApplication.loadIntrestialAd.showAds(new LoadIntrestialAd() {
                            @Override
                            public void onAdClose() {
                                startActivity(new Intent(ActivityUnlockPattern.this, HomeActivity.class));
                                finish();
                            }
                        });
                    } else {
                        // Any status other than 4, such as 2 or 11, leads to ActivitySetPattren
                        // with type 2 and no app attached.
                        Intent intent = new Intent(ActivityUnlockPattern.this, ActivitySetPattren.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        finish();
                    }
                }
                // The super call runs after every branch, including the wrong-pattern ones.
                super.onPatternDetected(pattern, SimplePattern);
            }
        });

        Fabric.with(this, new Crashlytics());
        // 获取设备密码锁管理器
        mLockManager = LockManager.getInstance();

    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Fingerprint is used only on API 23 and above and only when enabled in the settings.
            // Any exception from the setup is swallowed, so pattern entry still works.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && commonClass.isFingerPrintLockEnabled()) {
                initLayoutForFingerprint();
            }
        } catch (Exception e) {
        }


    }

    @Override
    protected void onPause() {
        super.onPause();


        //停止指纹监听
        try {
            // Listening is stopped while the screen is hidden. mFingerprintUiHelper is null when
            // setup never created it, for example when status is not 4.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mFingerprintUiHelper != null && commonClass.isFingerPrintLockEnabled()) {
                mFingerprintUiHelper.stopListening();
            }
        } catch (Exception e) {

        }

    }

    /**
     * The Home branch does nothing, and false is returned for every key. For Back, only statuses
     * 2, 10 and 11 close the screen here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_HOME) {
            //按下Home键处理
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (status == 2 || status == 10 || status == 11) {
                finish();
            }
            //按下Back键处理
        }

        return false;
    }

    /**
     * The result code 11 never reaches this activity, because it finishes right after starting
     * PinCodeActivity. The current mode is passed on under ACTIONTYPE, and the app model is passed
     * on as well.
     */
    public void onPinCodeClicked(View v) {
        Intent i = new Intent(this, PinCodeActivity.class);
        i.putExtra("type", 4);
        i.putExtra(CommonClass.ACTIONTYPE, status);
        i.putExtra("Application", appModel);
        startActivityForResult(i, 11);
        finish();
    }


    /**
     * For any status other than 4, both fingerprint views are hidden. Otherwise a new helper is
     * built on each call, and the icon is shown and listening begins only when all four checks
     * pass. A SecurityException, such as a missing permission, hides both views instead.
     */
    private void initLayoutForFingerprint() throws Exception {
        //指纹识别界面
        mFingerprintImageView = findViewById(R.id.pin_code_fingerprint_imageview);
        mFingerprintTextView = findViewById(R.id.pin_code_fingerprint_textview);

        if (status != 4 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFingerprintImageView.setVisibility(View.GONE);
            mFingerprintTextView.setVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Android版本大于等于6.0


            if (commonClass.isFingerPrintLockEnabled()) {
                mFingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                mFingerprintUiHelper = new FingerprintUiHelper.FingerprintUiHelperBuilder(mFingerprintManager).build(mFingerprintImageView, this);

                //如果该设备有指纹硬件  && 传感器是可用的 &&  该设备至少录入了一个指纹  && 该应用启用指纹验证
                try {
                    if (mFingerprintManager.isHardwareDetected() && mFingerprintUiHelper.isFingerprintAuthAvailable() && mFingerprintManager.hasEnrolledFingerprints() && mLockManager.getAppLock().isFingerprintAuthEnabled()) {
                        mFingerprintImageView.setVisibility(View.VISIBLE);
                        mFingerprintUiHelper.startListening();
                    } else {
                        mFingerprintImageView.setVisibility(View.GONE);
                        mFingerprintTextView.setVisibility(View.GONE);
                    }
                } catch (SecurityException e) {
                    mFingerprintImageView.setVisibility(View.GONE);
                    mFingerprintTextView.setVisibility(View.GONE);
                }
            }


        }
    }

    /**
     * The helper is stopped before leaving so the sensor is not left listening. A successful
     * fingerprint opens SplashActivity, not HomeActivity.
     */
    @Override
    public void onAuthenticated() {
        if (mFingerprintUiHelper != null) {
            try {
                mFingerprintUiHelper.stopListening();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        startActivity(new Intent(ActivityUnlockPattern.this, SplashActivity.class));
        finish();
    }


    @Override
    public void onError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
}
