/*
 * Asks whether the app whose package name arrives in the "package" intent extra should be locked,
 * and records the answer as an AppModel row. onCreate looks up the app's label, and as a side
 * effect its icon, through getAppLabel, then shows the question. addApp saves the app as locked
 * and noDontAdd saves it as unlocked. Both insert only when no row exists yet for that package,
 * and both close the screen either way.
 */
package com.media.photolock.applock.applocker.Activities;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.media.photolock.applock.R;
import com.media.photolock.applock.applocker.DataBase.ApplicationDataBase;
import com.media.photolock.applock.applocker.Models.AppModel;
import com.media.photolock.applock.applocker.Models.CommonClass;

import io.fabric.sdk.android.Fabric;

public class AddNewApp extends AppCompatActivity {

    /**
     * Both are set in onCreate; if reading the extra or the lookup throws, Label stays null and
     * the prompt reads "null".
     */
    private String packeg, Label;
    CommonClass.GetSettings commonClass;
    ApplicationDataBase dataBase;
    TextView textDiscription;
    /**
     * Icon resource id copied from ApplicationInfo by getAppLabel; it stays 0 when the package is
     * not found.
     */
    int icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        setContentView(R.layout.activity_add_new_app);
        // Touching outside the window does not finish it, so the user has to answer through one of
        // the two handlers.
        setFinishOnTouchOutside(false);
        commonClass = CommonClass.getInstance(this);

        textDiscription = findViewById(R.id.text_discription);
        try {
            packeg = getIntent().getStringExtra("package");
            Label = getAppLabel(packeg);
        } catch (Exception ignored) {
        }
        textDiscription.setText("Are you want to lock " + Label + " ?");

        dataBase = ApplicationDataBase.getDatabase(this);

    }

    /**
     * Returns the installed app's label, or "Unknown" when the package is not installed, and fills
     * icon on success.
     */
    private String getAppLabel(String pkgName) {
        PackageManager pm = getPackageManager();
        ApplicationInfo app = null;
        try {
            app = pm.getApplicationInfo(pkgName, 0);
            icon = app.icon;

        } catch (final PackageManager.NameNotFoundException e) {
        }
        // The cast is needed because getApplicationLabel returns a CharSequence.
        return (String) (app != null ? pm.getApplicationLabel(app) : "Unknown");
    }

    public void addApp(View view) {
        AppModel appModel = new AppModel();
        appModel.AppName = Label;
        appModel.AppPackag = packeg;
        appModel.IsLocke = true;
        appModel.Icon = icon;
        // isExist returns the matching rows, so a row is only added when none exists and an
        // earlier answer is never overwritten.
        if (dataBase.userDao().isExist(packeg).size() <= 0) {
            dataBase.userDao().insert(appModel);
            finish();
        } else {
            finish();
        }
    }

    public void noDontAdd(View view) {
        AppModel appModel = new AppModel();
        appModel.AppName = Label;
        appModel.AppPackag = packeg;
        // Mirrors addApp with IsLocke false, so the package is still stored and a later addApp
        // sees it as existing.
        appModel.IsLocke = false;
        appModel.Icon = icon;

        if (dataBase.userDao().isExist(packeg).size() <= 0) {
            dataBase.userDao().insert(appModel);
            finish();
        } else {
            finish();
        }
    }

}
