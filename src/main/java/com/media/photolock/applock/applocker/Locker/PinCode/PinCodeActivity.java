/*
 * Reacts to the outcomes that AppLockActivity reports for its PIN steps. Success is routed by the
 * ACTIONTYPE extra, a failure changes nothing here, and the pattern key leads to the pattern
 * screen only during a check.
 */
package com.media.photolock.applock.applocker.Locker.PinCode;

import android.content.Intent;

import com.media.photolock.applock.ActivitySetPattren;
import com.media.photolock.applock.ActivityUnlockPattern;
import com.media.photolock.applock.HomeActivity;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.AppLockActivity;
import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.MyApplication;
import com.media.photolock.applock.applocker.Utials.LoadIntrestialAd;

/**
 * What follows a saved or right PIN is the ACTIONTYPE extra's: 0 (first setup) and 4 open the home
 * screen after the interstitial, 2 and 11 go on to a new pattern as ActivityUnlockPattern does,
 * any other value only closes this screen.
 */
public class PinCodeActivity extends AppLockActivity {

    @Override
    public void onPinSuccess(int attempts) {
        // An intent without ACTIONTYPE reads -1 and falls through to finish.
        int actionType = getIntent().getIntExtra(CommonClass.ACTIONTYPE, -1);
        switch (actionType) {
            case 0:
            case 4:
                MyApplication.loadIntrestialAd.showAds(new LoadIntrestialAd() {
                    @Override
                    public void onAdClose() {
                        startActivity(new Intent(PinCodeActivity.this, HomeActivity.class));
                        finish();
                    }
                });
                // Returns here because the ad callback opens the home screen and finishes this
                // screen itself.
                return;
            case 2:
            case 11:
                Intent intent = new Intent(this, ActivitySetPattren.class);
                intent.putExtra("type", actionType);
                // The app model goes along, so the new pattern is set for the same app.
                intent.putExtra("Application", appModel);
                startActivity(intent);
                break;
        }
        finish();
    }

    /**
     * Nothing happens here, so the screen stays open for another try.
     */
    @Override
    public void onPinFailure(int attempts) {
    }

    @Override
    public void OnSwitchToGesture() {
        // During the create and change steps the pattern key does nothing.
        if (type == 4) {
            Intent intent = new Intent(this, ActivityUnlockPattern.class);
            // Without ACTIONTYPE the pattern screen gets type 4, the same default this screen
            // uses.
            intent.putExtra("type", getIntent().getIntExtra(CommonClass.ACTIONTYPE, 4));
            intent.putExtra("Application", appModel);
            startActivity(intent);
            finish();
        }
    }
}
