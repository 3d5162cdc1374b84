/*
 * Runs the first step of pattern setup: the user draws a new pattern, and Next hands it to
 * ActivityConfirmPattern. When an "Application" AppModel extra is present, the pattern is written
 * into that model, which is forwarded. Otherwise it is stored under TEMPPATTERN, where the confirm
 * screen reads it. The FIRSTTIME and "type" extras are passed through unchanged. Clear leaves the
 * flow: to SplashActivity on first-time setup, otherwise by returning RESULT_OK.
 */
package com.media.photolock.applock;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MotionEventCompat;

import com.crashlytics.android.Crashlytics;
import com.media.photolock.applock.applocker.Models.AppModel;
import com.media.photolock.applock.applocker.Models.CommonClass;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class ActivitySetPattren extends AppCompatActivity {
  MaterialLockView materialLockView;
  Button btnnext, btnclear;
  boolean isFirstTime = false;
  int status = 0;
  TextView pattern_message;
  CommonClass.GetSettings commonClass;
  private String CorrectPattern = "0";
  private AppModel appModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Fabric.with(this, new Crashlytics());
    setContentView(R.layout.activity_set_pattren);
    commonClass = CommonClass.getInstance(this);
    materialLockView = findViewById(R.id.pattern);
    btnclear = findViewById(R.id.clear);
    btnnext = findViewById(R.id.next);
    pattern_message = findViewById(R.id.pattern_message);
    // Each extra is read in its own try block, so a failed read leaves that field at its default.
    try {
      isFirstTime = getIntent().getBooleanExtra(CommonClass.FIRSTTIME, false);
    } catch (Exception e) {
    }
    try {
      appModel = getIntent().getParcelableExtra("Application");
      if (appModel != null) {
        // The prompt names the app only in per-app mode; otherwise the layout's own text stays.
        pattern_message.setText("Draw your unlock pattern for " + appModel.AppName);
      }
    } catch (Exception e) {
    }
    try {
      status = getIntent().getIntExtra("type", 0);
    } catch (Exception e) {
    }
    // Half the display width lets Clear and Next share one row.
    int width = this.getWindowManager().getDefaultDisplay().getWidth() / 2;
    btnclear.setWidth(width);
    btnnext.setWidth(width);
    btnclear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Clear resets the drawing and then exits rather than letting the user redraw here.
        materialLockView.clearPattern();
        btnnext.setEnabled(false);
        if (isFirstTime) {

          startActivity(new Intent(ActivitySetPattren.this, SplashActivity.class));
          finish();
        } else {
          setResult(RESULT_OK);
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
            btnnext.setEnabled(false);
            if (appModel != null) {
              pattern_message.setText("Draw your unlock pattern for " + appModel.AppName);
            } else {
              pattern_message.setText("Draw your unlock pattern.");
            }
            break;
        }
        return false;
      }
    });
    materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
      @Override
      public void onPatternDetected(List<MaterialLockView.Cell> pattern, final String SimplePattern) {
        // A SimplePattern of length 4 or more is accepted. Length 3 or less, for example 3, shows
        // the error and keeps Next off.
        if (SimplePattern.length() >= 4) {
          pattern_message.setText("Pattern saved.");
          btnnext.setEnabled(true);
          // Next gets a fresh listener for each accepted pattern, so it forwards the most recently
          // drawn one.
          btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent intent = new Intent(ActivitySetPattren.this, ActivityConfirmPattern.class);
              if (appModel != null) {
                // The model is changed before it is parcelled, and the confirm screen compares the
                // redrawn pattern against this field.
                appModel.pattern = SimplePattern;
                appModel.defaultpattern = false;
                intent.putExtra("Application", appModel);
              } else {
                // Only the temporary key is written here; the real lock pattern is set when the
                // confirm screen's Save is pressed.
                commonClass.putString(CommonClass.TEMPPATTERN, SimplePattern);
              }
              intent.putExtra(CommonClass.FIRSTTIME, isFirstTime);
              intent.putExtra("type", status);
              // This screen finishes right away, so it leaves the back stack. The confirm screen
              // starts a new instance when it needs to return on first-time setup.
              startActivityForResult(intent, 100);
              finish();

            }
          });
        } else if (SimplePattern.length() <= 3) {
          materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
          pattern_message.setText("You need to connect at least four dots. Try again.");
          btnnext.setEnabled(false);
        } else {
          btnnext.setEnabled(false);
          if (appModel != null) {
            pattern_message.setText("Draw your unlock pattern for " + appModel.AppName);
          } else {
            pattern_message.setText("Draw your unlock pattern.");

          }
        }
        // The superclass hook still runs after this screen's handling.
        super.onPatternDetected(pattern, SimplePattern);
      }
    });
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

}
