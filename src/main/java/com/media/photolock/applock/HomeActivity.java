/*
 * Main screen holding the app-locker switch and a navigation drawer. It redirects to
 * SplashActivity with FIRSTTIME when no pattern is set. The switch shows checked only when
 * ISAPPLOCKERSET is stored true and, on API 23 and above, overlay permission is granted. Turning
 * the switch on requires a stored pattern and overlay permission before the flag is stored and
 * DetectorService is started. Clicks on the two settings views first show an interstitial ad and
 * navigate only after it closes. Drawer items share the app, rate it or show the policy.
 */
package com.media.photolock.applock;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.navigation.NavigationView;
import com.media.photolock.applock.applocker.Activities.OtherApplication;
import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.MyApplication;
import com.media.photolock.applock.applocker.Services.DetectorService;
import com.media.photolock.applock.applocker.Utials.Constant;
import com.media.photolock.applock.applocker.Utials.DilogAd;
import com.media.photolock.applock.applocker.Utials.LoadIntrestialAd;
import com.media.photolock.applock.databinding.ActivityMain2Binding;

public class HomeActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    CommonClass.GetSettings commonClass;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    ActivityMain2Binding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonClass = CommonClass.getInstance(HomeActivity.this);

        // onCreate keeps going after finish(), so the layout and listeners below are still set up.
        if (!commonClass.isPatternSet()) {

            Intent intent = new Intent(HomeActivity.this, SplashActivity.class);
            intent.putExtra(CommonClass.FIRSTTIME, true);
            startActivity(intent);
            finish();
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main2);
        setSupportActionBar(binding.toolbar);
        iniateDrawer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The switch is set before its listener is attached, so this first state triggers no
            // storing or permission request.
            binding.cbAppLocker.setChecked(commonClass.getBoolean(CommonClass.ISAPPLOCKERSET,false) && Settings.canDrawOverlays(this));
        } else {
            binding.cbAppLocker.setChecked(commonClass.getBoolean(CommonClass.ISAPPLOCKERSET,false));
        }
        // The advanced settings row is shown only while the switch is on.
        binding.appLockAdvanceSettings.setVisibility(binding.cbAppLocker.isChecked() ? View.VISIBLE : View.GONE);
        binding.cbAppLocker.setOnCheckedChangeListener(this);
        binding.advanceSettings.setOnClickListener(this);
        binding.appLockAdvanceSettings.setOnClickListener(this);
        DilogAd dilogAd = new DilogAd(this);
        dilogAd.showAD();

    }


    @Override
    protected void onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The listener is now attached, so a change here runs onCheckedChanged. For example,
            // if overlay permission was revoked while the flag is true, the switch turns off, the
            // row hides and false is stored.
            binding.cbAppLocker.setChecked(commonClass.getBoolean(CommonClass.ISAPPLOCKERSET,false) && Settings.canDrawOverlays(this));
        } else {
            binding.cbAppLocker.setChecked(commonClass.getBoolean(CommonClass.ISAPPLOCKERSET,false));
        }
        super.onResume();
    }

    private void iniateDrawer() {

        // The same string resource serves as both the open and the close description.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.app_name, R.string.app_name);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        binding.nvagationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer closes before the action runs. Returning false leaves the tapped item
                // unhighlighted.
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                switch (item.getItemId()) {
                    case R.id.share:
                        Constant.Share(HomeActivity.this);
                        break;
                    case R.id.ratus:
                        Constant.rateus(HomeActivity.this);
                        break;
                    case R.id.privacy:
                        try {
                            Constant.showpolicy(HomeActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
                return false;
            }
        });
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        actionBarDrawerToggle.syncState();
        super.onPostCreate(savedInstanceState, persistentState);
    }



    @Override
    public void onClick(final View view) {

        // Navigation happens only in onAdClose, so nothing opens until the ad closes; view is
        // final so the callback can read its id.
        MyApplication.loadIntrestialAd.showAds(new LoadIntrestialAd() {
            @Override
            public void onAdClose() {
                switch (view.getId()) {
                    case R.id.advanceSettings:
                        startActivity(new Intent(HomeActivity.this, AdvanceActivity.class));
                        break;
                    case R.id.appLockAdvanceSettings:
                        startActivity(new Intent(HomeActivity.this, OtherApplication.class));
                        break;
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            // Request 1 is the overlay-permission screen opened from onCheckedChanged. If
            // permission was granted, store ISAPPLOCKERSET (the switch is already on, so no listener
            // runs), start the service and open app selection. If not, unchecking the switch runs
            // the listener, which stores ISAPPLOCKERSET as false.
            if (requestCode == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        if (!CommonClass.isMyServiceRunning(DetectorService.class, this)) {
                            try {
                                ContextCompat.startForegroundService(this, new Intent(this, DetectorService.class));
                            } catch (Exception e) {
                            }
                        }
                        commonClass.putBoolean(CommonClass.ISAPPLOCKERSET, true);
                        binding.cbAppLocker.setChecked(true);
                        startActivity(new Intent(this, OtherApplication.class));
                    } else {
                        binding.cbAppLocker.setChecked(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking stores false at once. Checking stores true only once a pattern exists and, on
        // API 23 and above, overlay permission is granted.
        switch (buttonView.getId()) {
            case R.id.cb_AppLocker:
                if (isChecked) {
                    binding.appLockAdvanceSettings.setVisibility(View.VISIBLE);
                } else {
                    commonClass.putBoolean(CommonClass.ISAPPLOCKERSET, isChecked);
                    binding.appLockAdvanceSettings.setVisibility(View.GONE);
                }
                if (isChecked) {
                    // With no pattern, for example getPattern() returning "0", ActivitySetPattren
                    // opens with FIRSTTIME. No flag is stored and the switch stays checked until
                    // onResume re-reads the settings.
                    if (commonClass.getPattern().equals("0")) {
                        Intent intent = new Intent(HomeActivity.this, ActivitySetPattren.class);
                        intent.putExtra(CommonClass.FIRSTTIME, true);
                        startActivity(intent);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Settings.canDrawOverlays(HomeActivity.this)) {

                                // Permission is already granted, so the service starts here if
                                // needed and the flag is stored true right away.
                                if (!CommonClass.isMyServiceRunning(DetectorService.class, HomeActivity.this)) {
                                    try {
                                        ContextCompat.startForegroundService(HomeActivity.this, new Intent(HomeActivity.this, DetectorService.class));
                                    } catch (Exception e) {
                                    }
                                }
                                commonClass.putBoolean(CommonClass.ISAPPLOCKERSET, isChecked);
                            } else if (!Settings.canDrawOverlays(HomeActivity.this)) {
                                // Opens the overlay-permission screen for this package; the
                                // outcome is handled in onActivityResult under request code 1.
                                Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                                startActivityForResult(i, 1);
                            }

                        } else {
                            // Below API 23 no overlay permission is needed, so the flag is stored
                            // before the service is started.
                            commonClass.putBoolean(CommonClass.ISAPPLOCKERSET, isChecked);
                            if (!CommonClass.isMyServiceRunning(DetectorService.class, HomeActivity.this)) {
                                try {
                                    ContextCompat.startForegroundService(HomeActivity.this, new Intent(HomeActivity.this, DetectorService.class));
                                } catch (Exception e) {
                                }
                            }
                        }

                    }
                }

                break;

        }
    }
}
