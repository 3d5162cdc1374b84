package com.media.photolock.applock.applocker.DataBase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.media.photolock.applock.applocker.Models.AppModel;

import java.util.List;

/**
 * The app table. One shared instance; the screens query it on the main thread.
 */
@Database(entities = {AppModel.class}, version = 1, exportSchema = false)
public abstract class ApplicationDataBase extends RoomDatabase {
    private static ApplicationDataBase instance;

    public abstract UserDao userDao();

    public static synchronized ApplicationDataBase getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), ApplicationDataBase.class, "applock_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    /** The stored row of the package, or an unlocked model for a package not stored yet. */
    public AppModel isLock(String packageName) {
        List<AppModel> rows = userDao().isExist(packageName);
        if (rows.isEmpty()) {
            AppModel appModel = new AppModel();
            appModel.AppPackag = packageName;
            return appModel;
        }
        return rows.get(0);
    }
}
