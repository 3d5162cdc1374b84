package com.media.photolock.applock.applocker.Locker.PinCode.managers;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.media.photolock.applock.applocker.Locker.PinCode.interfaces.PinCodeInterface;
import com.media.photolock.applock.applocker.Locker.PinCode.views.PinCodeView;
import com.media.photolock.applock.applocker.Models.AppModel;

/**
 * The PIN screen, in the step of its "type" extra: 0 and 10 create a PIN and ask for it again (3)
 * before it is saved, 2 and 11 ask for the current PIN before that, 4 checks it. The PIN is the
 * "Application" extra's own when that app has its own pattern, else the global one. A saved or a
 * right PIN reaches the subclass as onPinSuccess.
 */
public abstract class AppLockActivity extends AppCompatActivity implements PinCodeInterface {
    protected int type;
    protected AppModel appModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 4);
        appModel = getIntent().getParcelableExtra("Application");
        StepsView stepsView = new StepsView(this, type);
        setContentView(stepsView);
        stepsView.setAppmodel(appModel);
        stepsView.setPinCodeInterface(this);
    }

    private static class StepsView extends PinCodeView {

        StepsView(Context context, int type) {
            super(context);
            setStep(type);
        }

        private void setStep(int step) {
            mType = step;
            mPinCode = "";
            mPinCodeRoundView.refresh(0);
            mStepTextView.setText(getStepText(step));
        }

        @Override
        protected void onPinCodeInputted() {
            switch (mType) {
                case 0:
                case 10:
                    mOldPinCode = mPinCode;
                    setStep(3);
                    break;
                case 3:
                    if (mPinCode.equals(mOldPinCode)) {
                        mLockManager.getAppLock().setPasscode(mPinCode);
                        onPinCodeSuccess();
                    } else {
                        onPinCodeError();
                        setStep(0);
                    }
                    break;
                case 2:
                case 11:
                    if (mLockManager.getAppLock().checkPasscode(mPinCode)) {
                        setStep(0);
                    } else {
                        onPinCodeError();
                    }
                    break;
                default:
                    super.onPinCodeInputted();
            }
        }
    }
}
