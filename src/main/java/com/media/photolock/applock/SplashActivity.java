/*
 * Shows the splash screen with the app name in its toolbar and, as soon as it is created,
 * registers an hourly repeating broadcast to AlarmReceiver. A view click shows an interstitial ad
 * through the application's shared ad builder. Only when that ad closes does the screen route
 * onward: to HomeActivity if a pattern is already stored in the settings, otherwise to
 * ActivitySetPattren. It finishes itself in both cases, so Back does not return here.
 */
package com.media.photolock.applock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.MyApplication;
import com.media.photolock.applock.applocker.Utials.LoadIntrestialAd;

public class SplashActivity extends AppCompatActivity {

    static {
        // Set in a static block so it takes effect before any instance of this class inflates
        // vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    CommonClass.GetSettings commonClass;


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_activaty);
        // Loaded here because onViewClicked later reads isPatternSet from this field.
        commonClass = CommonClass.getInstance(SplashActivity.this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        getWindowManager().getDefaultDisplay();
        scheduleNotifAlarm();
    }


    // Fires AlarmReceiver roughly every hour
    public void scheduleNotifAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call, so
        // opening the splash again replaces the existing alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // First delivery is due immediately, then once an hour. Inexact repeating lets the system
        // batch or shift deliveries, and RTC_WAKEUP wakes the device for them.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HOUR, pendingIntent);
    }

    /**
     * Navigation happens only inside onAdClose, so leaving this screen depends on the builder
     * created in MyApplication.onCreate calling that callback.
     */
    public void onViewClicked(View view) {

        MyApplication.loadIntrestialAd.showAds(new LoadIntrestialAd() {
            @Override
            public void onAdClose() {
                if (commonClass.isPatternSet()) {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, ActivitySetPattren.class));
                    finish();
                }

            }
        });
    }

    /**
     * Posting to the UI thread lets this be called from any thread, and the application context
     * keeps the toast from holding this activity.
     */
    private void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

}
