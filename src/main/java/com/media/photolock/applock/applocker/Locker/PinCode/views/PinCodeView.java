/*
 * Shows a PIN entry screen from an inflated layout: keypad presses build a digit string, the dots
 * view mirrors its length, and a full four-digit entry is checked against the app lock held by
 * LockManager. Input goes from onKeyboardClick to setPinCode, then through a 110 ms delayed task
 * to onRippleAnimationEnd and onPinCodeInputted, which reports success or failure, with the
 * attempt count, to the PinCodeInterface listener. The pincodeInput flag is shared along that path
 * so that a completed entry is not checked a second time by the delayed task. A fingerprint icon
 * is set up only on API 23 or later when the fingerprint setting is on.
 */
package com.media.photolock.applock.applocker.Locker.PinCode.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.media.photolock.applock.R;
import com.media.photolock.applock.applocker.Locker.PinCode.enums.KeyboardButtonEnum;
import com.media.photolock.applock.applocker.Locker.PinCode.interfaces.KeyboardButtonClickedListener;
import com.media.photolock.applock.applocker.Locker.PinCode.interfaces.PinCodeInterface;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.AppLockActivity;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.FingerprintUiHelper;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.LockManager;
import com.media.photolock.applock.applocker.Models.AppModel;
import com.media.photolock.applock.applocker.Models.CommonClass;

public class PinCodeView extends LinearLayout implements KeyboardButtonClickedListener {
    /**
     * The log tag comes from AppLockActivity's simple class name, not this class, and
     * ACTION_CANCEL is built from it, so renaming that activity changes both strings.
     */
    public static final String TAG = AppLockActivity.class.getSimpleName();
    public static final String ACTION_CANCEL = TAG + ".actionCancelled";
    CommonClass.GetSettings commonClass;
    /**
     * The fingerprint views are assigned only by initLayoutForFingerprint, so both getters return
     * null when the API level is below 23 or the fingerprint setting is off.
     */
    public ImageView getmFingerprintImageView() {
        return mFingerprintImageView;
    }

    public TextView getmFingerprintTextView() {
        return mFingerprintTextView;
    }

    private static final int DEFAULT_PIN_LENGTH = 4;
    private AppModel app;
    SharedPreferences preferences;
    protected LockManager mLockManager;

    protected TextView mStepTextView;
    protected PinCodeRoundView mPinCodeRoundView;
    protected KeyboardView mKeyboardView;
    private FingerprintManager mFingerprintManager;


    private ImageView mFingerprintImageView;
    private TextView mFingerprintTextView;
    private FingerprintUiHelper mFingerprintUiHelper;
    private Context mContext;

    // 4 = verify (unlock) step
    protected int mType = 4;
    protected String mPinCode;
    protected String mOldPinCode;
    /**
     * Counts failed tries since the last success, e.g. two misses then a hit reports failures 1
     * and 2, then success with 2.
     */
    protected int mAttempts = 0;
    /**
     * Set when a full entry has been checked, and cleared only when setPinCode receives a code
     * shorter than the PIN length, that is on the next key press.
     */
    boolean pincodeInput = false;

    private int getPinLength() {
        return DEFAULT_PIN_LENGTH;
    }
    PinCodeInterface pinCodeInterface;

    public PinCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initializeView(attrs, defStyle);
    }


    public PinCodeView(Context context) {
        this(context, null);
    }
    public PinCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }
    /**
     * Initialize view
     *
     * @param attrs Attribute set
     */
    private void initializeView(AttributeSet attrs, int defStyle) {
        try {
            commonClass = CommonClass.getInstance(mContext);
            LayoutInflater li = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with this as the root attaches the layout to this view and returns the
            // root, which is why the result can be cast to PinCodeView.
            PinCodeView view = (PinCodeView) li.inflate(R.layout.pin_code_view, this);

            // Starts empty so the length checks in onKeyboardClick and setPinCode have a string to
            // measure.
            mPinCode = "";
            mOldPinCode = "";


            mLockManager = LockManager.getInstance();
            // Clears any earlier cancelled flag and registers no specific app; the second argument
            // is false because mType is the verify step 4.
            mLockManager.getAppLock().setPinChallengeCancelled(false);
            mLockManager.getAppLock().setSecurityForApp(null, mType != 4);

            mStepTextView = view.findViewById(R.id.pin_code_step_textview);
            mStepTextView.setTextColor(getResources().getColor(R.color.primaryText));
            mPinCodeRoundView = view.findViewById(R.id.pin_code_round_view);

            mPinCodeRoundView.setPinLength(getPinLength());
            // Fingerprint setup errors are swallowed here so the keypad below is still wired up.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && commonClass.isFingerPrintLockEnabled()) {
                    initLayoutForFingerprint(view);
                }
            } catch (Exception e) {

            }

            mKeyboardView = view.findViewById(R.id.pin_code_keyboard_view);
            mKeyboardView.setKeyboardButtonClickedListener(this);

            setStepText();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set step text
     */
    private void setStepText() {
        mStepTextView.setText(getStepText(mType));
    }

    /**
     * Get text for step type to change text view
     *
     * @param stepType Step type
     * @return Text to show
     */
    public String getStepText(int stepType) {
        // Codes 0 and 10 (create), 4 (unlock), 3 (confirm) and 2 and 11 (change) append " for "
        // plus the app name when an app is set, while code 1 never does; every format string
        // receives the PIN length, 4, and unknown codes return null.
        switch (stepType) {
            case 0:
            case 10:
                if (app != null)
                    return mContext.getString(R.string.pin_code_step_create, getPinLength()) + " for " + app.AppName;
                else
                    return mContext.getString(R.string.pin_code_step_create, getPinLength());

            case 4:
                if (app != null)
                    return mContext.getString(R.string.pin_code_step_unlock, getPinLength()) + " for " + app.AppName;
                else
                    return mContext.getString(R.string.pin_code_step_unlock, getPinLength());

            case 3:
                if (app != null)
                    return mContext.getString(R.string.pin_code_step_enable_confirm, getPinLength()) + " for " + app.AppName;
                else
                    return mContext.getString(R.string.pin_code_step_enable_confirm, getPinLength());


            case 2:

            case 11:
                if (app != null)
                    return mContext.getString(R.string.pin_code_step_change, getPinLength()) + " for " + app.AppName;
                else
                    return mContext.getString(R.string.pin_code_step_change, getPinLength());
            case 1:
                return mContext.getString(R.string.pin_code_step_disable, getPinLength());
        }
        return null;
    }

    public void setAppmodel(AppModel CurrApp) {
        try {
            // An app that is null or has a null pattern uses the global PIN, so it drops the
            // previous app from the step text.
            app = CurrApp != null && CurrApp.pattern != null ? CurrApp : null;
            setStepText();
            // Passes the original argument, not the filtered app, so an app with a null pattern is
            // still registered with the lock.
            mLockManager.getAppLock().setSecurityForApp(CurrApp, 4 != mType);
        } catch (Exception e) {

        }
    }
    @Override
    public void onKeyboardClick(KeyboardButtonEnum kbe) {
        int buttonValue = kbe.getButtonValue();
        // Once four digits are held, every button, including clear, is ignored until a check
        // resets the code.
        if (mPinCode.length() < getPinLength()) {
            // Do nothing when PIN code equals or larger than pin code length
            if (buttonValue == KeyboardButtonEnum.BUTTON_CLEAR.getButtonValue()) {
                if (!mPinCode.isEmpty()) {
                    setPinCode(mPinCode.substring(0, mPinCode.length() - 1));
                } else {
                    setPinCode("");
                }
            } else if (buttonValue == KeyboardButtonEnum.BUTTON_CLEAR_ALL.getButtonValue()) {
                // Unlike clear, this resets the field directly instead of through setPinCode, so
                // pincodeInput keeps its value.
                mPinCode = "";
                mPinCodeRoundView.refresh(mPinCode.length());
            } else if (buttonValue == KeyboardButtonEnum.BUTTON_SWITCH_TO_PATTERN.getButtonValue()) {
                mPinCode = "";
                mPinCodeRoundView.refresh(mPinCode.length());
                if (pinCodeInterface != null) {
                    pinCodeInterface.OnSwitchToGesture();
                }
            } else {
                // Appends the int value as text, e.g. "12" + 3 gives "123".
                setPinCode(mPinCode + buttonValue);
            }
        }
    }


    public void setPinCode(String pinCode) {

        mPinCode = pinCode;
        mPinCodeRoundView.refresh(mPinCode.length());
        if (mPinCode.length() < getPinLength()) {
            pincodeInput = false;

        }
        // At full length the check runs after 110 ms on the calling thread's looper; if the entry
        // was already verified in the meantime, pincodeInput is true and the task does nothing.
        if (pinCode.length() >= getPinLength()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!pincodeInput)
                        onRippleAnimationEnd();

                }
            }, 110);
        }
    }

    @Override
    public void onRippleAnimationEnd() {
        // Only an exact four-digit code is checked; the length can already be 0 if a check ran and
        // reset it first.
        if (mPinCode.length() == getPinLength()) {
            onPinCodeInputted();
        }
    }


    protected void onPinCodeInputted() {
        pincodeInput = true;
        Log.e("TAG", "Type " + mType);
        // Only step 4 is handled; any other type sets the flag but checks nothing.
        switch (mType) {
            case 4:
                if (mLockManager.getAppLock().checkPasscode(mPinCode)) {
                    onPinCodeSuccess();

                } else {
                    onPinCodeError();
                }
                break;
        }
    }

    protected void onPinCodeError() {
        mAttempts++;


        // Clears the entry so the keypad accepts input again, then shakes the keypad before
        // notifying the listener with the new failure count.
        mPinCode = "";
        mPinCodeRoundView.refresh(mPinCode.length());
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shake);
        mKeyboardView.startAnimation(animation);

        if (pinCodeInterface != null) {
            pinCodeInterface.onPinFailure(mAttempts);
        }


    }

    protected void onPinCodeSuccess() {

        // The listener receives the failure count from before this success; it is zeroed
        // afterwards.
        if (pinCodeInterface != null) {
            pinCodeInterface.onPinSuccess(mAttempts);
        }


        mPinCode = "";
        mPinCodeRoundView.refresh(mPinCode.length());

        mAttempts = 0;
    }

    public void setPinCodeInterface(PinCodeInterface pinCodeInterface) {
        this.pinCodeInterface = pinCodeInterface;
    }

    private void initLayoutForFingerprint(PinCodeView view) throws Exception {
        try{
            mFingerprintImageView = view.findViewById(R.id.pin_code_fingerprint_imageview);
            mFingerprintTextView = view.findViewById(R.id.pin_code_fingerprint_textview);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mFingerprintManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
                mFingerprintUiHelper = new FingerprintUiHelper.FingerprintUiHelperBuilder(mFingerprintManager).build();
                // check fingerprint hardware
                // check enrolled fingerprints
                try {
                    // If any of the four checks fails (no hardware, helper reports unavailable,
                    // nothing enrolled, or fingerprint disabled in the app lock), both views are
                    // hidden; when all pass only the icon is made visible, and the text keeps its
                    // layout visibility.
                    if (!mFingerprintManager.isHardwareDetected() || !mFingerprintUiHelper.isFingerprintAuthAvailable() || !mFingerprintManager.hasEnrolledFingerprints() || !mLockManager.getAppLock().isFingerprintAuthEnabled()) {
                        mFingerprintImageView.setVisibility(GONE);
                        mFingerprintTextView.setVisibility(GONE);
                    } else {
                        mFingerprintImageView.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    // A check that throws is treated like missing hardware.
                    Log.e(TAG, e.toString());
                    mFingerprintImageView.setVisibility(GONE);
                    mFingerprintTextView.setVisibility(GONE);
                }
            } else {
                mFingerprintImageView.setVisibility(GONE);
                mFingerprintTextView.setVisibility(GONE);
            }
        }catch (Exception e){

        }

    }

}
