/*
 * Runs a background scan, started from MyApplication.onCreate, that queries launcher activities
 * and inserts an AppModel row for each package not yet stored, excluding this app's own package.
 * Each row records the label, package, icon resource and the current lock flag from the database.
 * A failure for one app is printed and that app is skipped, while a failure of the whole query
 * cancels the task. doInBackground returns true, and the pre- and post-execute hooks add nothing.
 */
package com.media.photolock.applock.applocker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.media.photolock.applock.applocker.DataBase.ApplicationDataBase;
import com.media.photolock.applock.applocker.Models.AppModel;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class Task extends AsyncTask<Void, Void, Boolean> {

    Context mContext;
    ApplicationDataBase dataBase;

    public Task(Context context) {
        Fabric.with(context, new Crashlytics());
        mContext = context;
        // The database handle is obtained in the constructor on the calling thread, so only the
        // queries run in the background.
        dataBase = ApplicationDataBase.getDatabase(mContext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    // Stores every launcher app not yet in the database
    @Override
    protected Boolean doInBackground(Void... params) {
        try {

            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> resolveInfosList = mContext.getPackageManager().queryIntentActivities(mainIntent, PackageManager.GET_META_DATA);
            // A package with several launcher activities appears several times here. Insertion
            // happens only when isExist returns an empty list for that package.
            int size = resolveInfosList.size();
            for (int i = 0; i < size; i++) {
                ResolveInfo resolveInfo = resolveInfosList.get(i);
                String packageName = resolveInfo.activityInfo.packageName;
                AppModel plainPackage;
                try {
                    plainPackage = new AppModel();
                    plainPackage.AppName = String.valueOf(resolveInfo.loadLabel(mContext.getPackageManager()));
                    plainPackage.AppPackag = resolveInfo.activityInfo.packageName;
                    plainPackage.Icon = resolveInfo.icon;
                    // The lock flag is copied from whatever isLock returns for this package; if
                    // that call throws, the catch skips this app.
                    plainPackage.IsLocke = dataBase.isLock(plainPackage.AppPackag).IsLocke;

                    // Comparing against mContext.getPackageName() means this app itself never gets
                    // a row.
                    if (!plainPackage.AppPackag.equals(mContext.getPackageName()) && dataBase.userDao().isExist(packageName).size() <= 0) {
                        dataBase.userDao().insert(plainPackage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            try {
                // Calling cancel(true) inside doInBackground marks the task cancelled, so
                // onCancelled runs instead of onPostExecute, even though the method still returns
                // true.
                this.cancel(true);
            } catch (Exception e1) {
                e1.printStackTrace();

            }
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
    }
}
