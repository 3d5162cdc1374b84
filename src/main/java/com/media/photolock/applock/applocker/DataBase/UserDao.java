/*
 * Room queries and writes on the applications table, whose rows are keyed by package name.
 */
package com.media.photolock.applock.applocker.DataBase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.media.photolock.applock.applocker.Models.AppModel;

import java.util.List;

@Dao
public interface UserDao {
    /**
     * With Room's default conflict rule, inserting a package already stored throws.
     */
    @Insert
    void insert(AppModel appModel);

    @Update
    void Update(AppModel appModel);

    @Query("SELECT * FROM applications WHERE AppPackag = :packageName")
    List<AppModel> isExist(String packageName);

    @Query("SELECT * FROM applications")
    List<AppModel> getAllData();
}
