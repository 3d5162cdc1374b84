/*
 * Shows the default lock's settings and hands each change on: the two change buttons open a lock
 * screen in its change step, and the fingerprint switch writes its state straight into the shared
 * settings file through CommonClass.GetSettings.
 */
package com.media.photolock.applock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.media.photolock.applock.applocker.Locker.PinCode.PinCodeActivity;
import com.media.photolock.applock.applocker.Models.CommonClass;

/**
 * Settings of the default lock: change the pattern, change the PIN, fingerprint on or off.
 */
public class AdvanceActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Wrapper over the app's settings file, set in onCreate before any listener can use it.
     */
    CommonClass.GetSettings commonClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance);
        commonClass = CommonClass.getInstance(this);
        findViewById(R.id.changePattern).setOnClickListener(this);
        findViewById(R.id.changePin).setOnClickListener(this);
        SwitchCompat fingerprint = findViewById(R.id.cb_Fingerprint);
        // The switch gets its stored state before the listener is attached, so this line writes
        // nothing back.
        fingerprint.setChecked(commonClass.isFingerPrintLockEnabled());
        fingerprint.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        // The current pattern or PIN is asked for first, then the new one.
        Intent intent = new Intent(this, view.getId() == R.id.changePattern ? ActivityUnlockPattern.class : PinCodeActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle is committed at once under the same key that
        // AppLock.isFingerprintAuthEnabled reads.
        commonClass.putBoolean(CommonClass.FINGERPRINTLOCK, isChecked);
    }
}
