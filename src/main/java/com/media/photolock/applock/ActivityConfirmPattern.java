/*
 * Runs the second step of pattern setup: the user redraws the pattern chosen on the previous
 * screen, and once it matches, Save stores it. The mode depends on whether an "Application"
 * AppModel extra arrives. In per-app mode the drawing is checked against appModel.pattern and Save
 * writes the model to the database. In global mode it is checked against the TEMPPATTERN setting,
 * and Save stores it as the lock pattern with lock type "pattern". The "type" extra, held in
 * status, decides whether Save then opens PinCodeActivity.
 */
package com.media.photolock.applock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MotionEventCompat;

import com.crashlytics.android.Crashlytics;
import com.media.photolock.applock.applocker.Activities.ApplicationAdvanceActivity;
import com.media.photolock.applock.applocker.DataBase.ApplicationDataBase;
import com.media.photolock.applock.applocker.Locker.PinCode.PinCodeActivity;
import com.media.photolock.applock.applocker.Locker.PinCode.managers.LockManager;
import com.media.photolock.applock.applocker.Models.AppModel;
import com.media.photolock.applock.applocker.Models.CommonClass;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class ActivityConfirmPattern extends AppCompatActivity {
  MaterialLockView materialLockView;
  private CommonClass.GetSettings commonClass;
  Check_CheckBox check_checkBox;
  boolean isFirstTime = false;
  Button back, save;
  /**
   * Static, and reassigned on every onCreate, so it points at the preferences of the most recently
   * created instance.
   */
  public static SharedPreferences sharedPreferences;
  public static SharedPreferences.Editor editor;
  /**
   * Comes from the "type" extra and defaults to 0 when the extra is absent. In per-app mode the
   * value 11 skips the PIN step; in global mode only 0 leads to PIN setup.
   */
  int status = 0;
  TextView pattern_message;
  /**
   * Replaced at the end of onCreate by the TEMPPATTERN setting, which falls back to "0" when
   * nothing has been stored.
   */
  private String CorrectPattern = "0";
  private AppModel appModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Fabric.with(this, new Crashlytics());
    setContentView(R.layout.activity_confirm_pattern);
    commonClass = CommonClass.getInstance(this);
    // Each extra is read in its own try block, so a failed read leaves that field at its default
    // instead of aborting onCreate.
    try {
      isFirstTime = getIntent().getBooleanExtra(CommonClass.FIRSTTIME, false);
    } catch (Exception e) {
    }
    try {
      appModel = getIntent().getParcelableExtra("Application");
    } catch (Exception e) {
    }
    try {
      status = getIntent().getIntExtra("type", 0);
    } catch (Exception e) {
    }
    materialLockView = findViewById(R.id.pattern);
    sharedPreferences = getSharedPreferences(CommonClass.PrefNamed, Context.MODE_PRIVATE);
    editor = sharedPreferences.edit();
    back = findViewById(R.id.back);
    save = findViewById(R.id.save);
    pattern_message = findViewById(R.id.pattern_message);
    // Half the display width is used so Back and Save split one row evenly.
    int width = this.getWindowManager().getDefaultDisplay().getWidth() / 2;
    back.setWidth(width);
    save.setWidth(width);
    // Save stays off until a drawn pattern matches.
    save.setEnabled(false);
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Back discards the attempt by writing "0" and "" to these preference keys. On first-time
        // setup it restarts the set-pattern screen instead of just closing.
        editor.putString("CorrectPattern", "0");
        editor.putString("security", "");
        editor.commit();
        if (isFirstTime) {
          startActivity(new Intent(ActivityConfirmPattern.this, ActivitySetPattren.class));
          finish();
        } else {
          finish();
        }
      }
    });
    materialLockView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
          case MotionEvent.ACTION_DOWN:
            pattern_message.setText("Release finger when finished.");
            break;
          case MotionEvent.ACTION_UP:
            save.setEnabled(false);
            if (appModel != null) {
              pattern_message.setText("Confirm your unlock pattern for " + appModel.AppName);
            } else {
              pattern_message.setText("Draw your unlock pattern.");
            }
            break;
        }
        // Returning false leaves the event for the lock view's own handling.
        return false;
      }
    });
    CorrectPattern = commonClass.getString(CommonClass.TEMPPATTERN, "0");
    materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
      @Override
      public void onPatternDetected(List<MaterialLockView.Cell> pattern, final String SimplePattern) {
        if (appModel != null) {
          // The reference pattern here is the one the previous screen wrote into the model.
          if (!appModel.pattern.equals(SimplePattern)) {
            pattern_message.setText("Pattern do not match try again.");
            materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
          } else {
            save.setEnabled(true);
            pattern_message.setText("Your unlock pattern for " + appModel.AppName + " has saved as:");
            // A new Save listener is installed on each successful match, replacing any earlier
            // one.
            save.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                // Persists the model, which already carries the new pattern and defaultpattern =
                // false.
                ApplicationDataBase.getDatabase(ActivityConfirmPattern.this).userDao().Update(appModel);
                // The static field hands the updated model to ApplicationAdvanceActivity without
                // an intent.
                ApplicationAdvanceActivity.appModel = appModel;
                // For example, status 11 just closes the screen, while any other value opens
                // PinCodeActivity with action type 10 and the model.
                if (status != 11) {
                  Intent intent = new Intent(ActivityConfirmPattern.this, PinCodeActivity.class);
                  intent.putExtra(CommonClass.ACTIONTYPE, 10);
                  intent.putExtra("type", 10);
                  intent.putExtra("Application", appModel);
                  startActivityForResult(intent, 11);
                }
                finish();
              }
            });
          }
        } else {
          // If no temporary pattern was stored, CorrectPattern is "0".
          if (!SimplePattern.equals(CorrectPattern)) {
            pattern_message.setText("Pattern do not match try again.");
            materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
          } else {
            save.setEnabled(true);
            pattern_message.setText("Your unlock pattern has saved as:");
            save.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                // SimplePattern is captured from this detection, so Save always stores exactly the
                // pattern that matched.
                commonClass.setPattern(SimplePattern);
                commonClass.putString(CommonClass.LOCKTYPE, "pattern");
                // Status 0 means first-time global setup with no "type" extra: it clears the app
                // lock passcode and opens PinCodeActivity with action type 0.
                if (status == 0) {
                  Intent intent = new Intent(ActivityConfirmPattern.this, PinCodeActivity.class);
                  new LockManager<>().getAppLock().setPasscode("");
                  intent.putExtra(CommonClass.ACTIONTYPE, 0);
                  intent.putExtra("type", 0);
                  startActivityForResult(intent, 11);
                  finish();
                } else {
                  finish();
                }
              }
            });
          }
        }
        super.onPatternDetected(pattern, SimplePattern);
      }
    });
  }

  /**
   * A null argument is ignored, so the previously set callback is kept.
   */
  public void setCheck(Check_CheckBox check) {
    if (check != null) {
      check_checkBox = check;
    }
  }

  @Override
  public void onBackPressed() {
    // On first-time setup, system back resets the pattern to "0" and clears the lock type; an
    // existing lock is kept. This touches different keys than the Back button does.
    if (isFirstTime) {
      commonClass.setPattern("0");
      commonClass.putString(CommonClass.LOCKTYPE, "");
      startActivity(new Intent(ActivityConfirmPattern.this, ActivitySetPattren.class));
      finish();
    } else {
      finish();
    }
  }

  /**
   * A single-method callback that reports a checkbox state.
   */
  public interface Check_CheckBox {
    void check(boolean is_checked);
  }

}
