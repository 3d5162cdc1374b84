/*
 * Lists every stored AppModel row so the user can switch protection per app, and asks for
 * usage-access permission when it seems missing. onCreate starts Task, then loads all rows on a
 * thread-pool AsyncTask behind a progress dialog that cannot be cancelled. The rows are sorted by
 * the first letter of the name and handed to a fresh adapter. Clicks return through onItemClick,
 * which swaps the model into the list and updates or inserts its row keyed by package name.
 * onDestroy dismisses the progress dialog.
 */
package com.media.photolock.applock.applocker.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.media.photolock.applock.R;
import com.media.photolock.applock.applocker.Adapters.ApplicationAdapter;
import com.media.photolock.applock.applocker.DataBase.ApplicationDataBase;
import com.media.photolock.applock.applocker.Interfaces.OnItemClickListner;
import com.media.photolock.applock.applocker.Models.AppModel;
import com.media.photolock.applock.applocker.Models.CommonClass;
import com.media.photolock.applock.applocker.Task;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class OtherApplication extends AppCompatActivity implements OnItemClickListner {

    private ApplicationAdapter applicationAdapter;
    /**
     * Replaced as a whole by the background query, so adapters made before and after loading wrap
     * different list objects.
     */
    private List<AppModel> listAdapeter = new ArrayList<>();
    private RecyclerView recyclerView;
    private ProgressDialog loading;
    ApplicationDataBase dataBase;
    private CommonClass.GetSettings commonClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Task(this).execute();
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.other_apps);
        dataBase = ApplicationDataBase.getDatabase(this);
        commonClass = CommonClass.getInstance(this);
        recyclerView = findViewById(R.id.RecyclerView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Apps Protection");

        applicationAdapter = new ApplicationAdapter(listAdapeter, this);
        applicationAdapter.setOnItemClickListner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // doInBackground only fetches the rows; sorting and attaching the adapter happen on the
        // main thread in onPostExecute. executeOnExecutor keeps this load from queueing behind
        // tasks started with execute(), such as Task above.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                listAdapeter = dataBase.userDao().getAllData();
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = new ProgressDialog(OtherApplication.this);
                loading.setMessage("Loading Apps.....");
                loading.setCancelable(false);
                loading.show();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Collections.sort(listAdapeter, new Comparator<AppModel>() {
                    @Override
                    public int compare(AppModel lhs, AppModel rhs) {
                        // Only the first letters are compared, case-insensitively, so "apple" and
                        // "Avocado" tie at 0 and keep their database order, since Collections.sort
                        // is stable. Every AppName must be non-null and non-empty.
                        return lhs.AppName.substring(0, 1).toLowerCase().compareTo(rhs.AppName.substring(0, 1).toLowerCase());
                    }
                });
                applicationAdapter = new ApplicationAdapter(listAdapeter, OtherApplication.this);
                applicationAdapter.setOnItemClickListner(OtherApplication.this);
                recyclerView.setAdapter(applicationAdapter);
                loading.dismiss();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The prompt only appears on Lollipop and later.
        if (!doIHavePermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                showDialogUsageStatsPermission();
            }
        }


    }

    /**
     * Returns false below Android 5.1, including plain Lollipop. From 5.1 on, it queries daily
     * usage stats from epoch 0 until now and treats any returned entry as access being granted.
     */
    public boolean doIHavePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
                List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                        0, System.currentTimeMillis());
                return !stats.isEmpty();
            }
        }

        return false;
    }


    /**
     * Only the first activity that resolves is checked, and its exported flag is the answer; no
     * match gives false.
     */
    public static boolean isCallable(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            Iterator<ResolveInfo> it = list.iterator();
            while (it.hasNext()) {
                ResolveInfo resolveInfo = it.next();
                return resolveInfo.activityInfo.exported;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * OK opens the usage-access settings if an activity can handle them, otherwise shows a toast.
     * Cancel leaves the screen through onBackPressed, while an outside touch only dismisses the
     * dialog.
     */
    private void showDialogUsageStatsPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyAlertDialogTheme);
        builder.setTitle("Enable Permission");
        builder.setMessage("Enable Usage Permission in order to secure your apps");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                if (isCallable(OtherApplication.this, intent)) {
                    startActivity(intent);
                } else {
                    Toast.makeText(OtherApplication.this, "Please go to settings and enable usage access", Toast.LENGTH_LONG).show();
                }

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                onBackPressed();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AppModel appModel, int position) {// Saves the clicked item's locked or unlocked state
        commonClass.getBoolean(CommonClass.ISAPPLOCKERSET, false);
        // Removing and re-adding at the same index keeps the sort order; position must lie within
        // the list.
        listAdapeter.remove(position);
        listAdapeter.add(position, appModel);
        // Upsert keyed on package name: any existing row is updated, otherwise a new row is
        // inserted.
        if (dataBase.userDao().isExist(appModel.AppPackag).size() > 0) {
            dataBase.userDao().Update(appModel);
        } else {
            dataBase.userDao().insert(appModel);
        }
    }

    @Override
    protected void onDestroy() {
        // loading is never null here, because onPreExecute runs inside executeOnExecutor during
        // onCreate.
        loading.dismiss();
        super.onDestroy();
    }
}
