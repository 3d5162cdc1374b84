/*
 * Settings screen for one app, passed as an AppModel in the "Application" extra. A checkbox picks
 * between the default lock, where pattern is null, and the app's own pattern or PIN. Unchecking it
 * when the app has no pattern yet opens a dialog that leads to ActivitySetPattren. Checking it
 * clears the pattern and saves the model. The change buttons wait for an interstitial ad to close
 * before opening the pattern or PIN screen. onResume saves the model and rebuilds the UI each time
 * the screen comes back.
 */
package com.media.photolock.applock.applocker.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.media.photolock.applock.ActivitySetPattren;
import com.media.photolock.applock.ActivityUnlockPattern;
import com.media.photolock.applock.R;
import com.media.photolock.applock.applocker.DataBase.ApplicationDataBase;
import com.media.photolock.applock.applocker.Locker.PinCode.PinCodeActivity;
import com.media.photolock.applock.applocker.Models.AppModel;
import com.media.photolock.applock.applocker.MyApplication;
import com.media.photolock.applock.applocker.Utials.LoadIntrestialAd;
import com.media.photolock.applock.databinding.ActivityApplicationAdvanceBinding;

public class ApplicationAdvanceActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    private ActivityApplicationAdvanceBinding binding;
    /**
     * Static, so the model being edited lives beyond this instance; each onCreate replaces it with
     * the one from the intent.
     */
    public static AppModel appModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_application_advance);

        // The extra is read without a check, and AppName is used right below, so callers must
        // always supply it.
        appModel = getIntent().getParcelableExtra("Application");

        binding.toolbar.setTitle(appModel.AppName);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(appModel.AppName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        buildUi();

    }

    /**
     * defaultpattern is derived from whether pattern is null, and the checkbox and settings
     * section follow it. On the first call the listener is attached after setChecked, so the
     * initial state does not fire onCheckedChanged. On later calls the listener from earlier is
     * still set, so a changed state will fire it.
     */
    private void buildUi() {

        appModel.defaultpattern = appModel.pattern == null;
        binding.cbAppLocker.setChecked(appModel.defaultpattern);
        binding.SettingLayout.setVisibility(appModel.defaultpattern?View.GONE:View.VISIBLE);
        binding.cbAppLocker.setOnCheckedChangeListener(this);
        binding.changePatternTxt.setText("Change Pattern For " + appModel.AppName);
        binding.changePinTxt.setText("Change Pin For " + appModel.AppName);
        binding.changePattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only in onAdClose, so if the ad helper never calls back, the
                // pattern screen is not opened.
                MyApplication.loadIntrestialAd.showAds(new LoadIntrestialAd() {
                    @Override
                    public void onAdClose() {
                        Intent intent = new Intent(ApplicationAdvanceActivity.this, ActivityUnlockPattern.class);
                        intent.putExtra("type", 11);
                        // The model goes to the next screen as a Parcelable extra, not through the
                        // static field.
                        intent.putExtra("Application", appModel);
                        startActivity(intent);
                    }
                });

            }
        });
        binding.changePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the pattern button, but it opens the PIN screen.
                MyApplication.loadIntrestialAd.showAds(new LoadIntrestialAd() {
                    @Override
                    public void onAdClose() {
                        Intent intent = new Intent(ApplicationAdvanceActivity.this, PinCodeActivity.class);
                        intent.putExtra("type", 11);
                        intent.putExtra("Application", appModel);
                        startActivity(intent);
                    }
                });

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked shows the per-app settings. A new pattern is only demanded if the app has
        // none; checked reverts to the default lock and saves at once.
        binding.SettingLayout.setVisibility(isChecked?View.GONE:View.VISIBLE);
        if(!isChecked){
            if(appModel.pattern==null){
                showDialog();
            }

        } else {
            appModel.pattern = null;
            appModel.defaultpattern = true;
            ApplicationDataBase.getDatabase(this).userDao().Update(appModel);
        }
    }

    /**
     * Both the Cancel button and cancelling by back press or outside touch re-check the box.
     * Through onCheckedChanged, that clears pattern and saves, so the app keeps the default lock.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyAlertDialogTheme);
        builder.setTitle("Create Pattern for "+appModel.AppName);
        builder.setMessage("Before disable defult security pattern you must create new pattern for unlocking "+appModel.AppName+".\n Note: This pattern will use only for "+appModel.AppName);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = new Intent(ApplicationAdvanceActivity.this, ActivitySetPattren.class);
                intent.putExtra("Application",appModel);
                // onActivityResult does not look at request code 100 or at the result; it rebuilds
                // the UI for any return.
                startActivityForResult(intent,100);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                binding.cbAppLocker.setChecked(true);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                binding.cbAppLocker.setChecked(true);
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // buildUi runs before super, and onResume will rebuild again after this.
        buildUi();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // The current model is written to the database before the UI is rebuilt from it.
        ApplicationDataBase.getDatabase(this).userDao().Update(appModel);
        buildUi();
        super.onResume();
    }
}
