/*
 * One app's lock record, stored as a Room row and passed between screens as a Parcelable.
 */
package com.media.photolock.applock.applocker.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One app of the phone: a row of the app table, and the "Application" extra between screens. A
 * null pattern means the app uses the default pattern.
 */
@Entity(tableName = "applications")
public class AppModel implements Parcelable {
    @PrimaryKey
    @NonNull
    public String AppPackag = "";
    public String AppName;
    public boolean IsLocke;
    public int Icon;
    public String pattern;
    public boolean defaultpattern = true;

    public AppModel() {
    }

    @Ignore
    protected AppModel(Parcel in) {
        // Fields are read in the same order writeToParcel writes them; changing one order without
        // the other mixes up the fields.
        AppPackag = in.readString();
        AppName = in.readString();
        IsLocke = in.readByte() != 0;
        Icon = in.readInt();
        pattern = in.readString();
        defaultpattern = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AppPackag);
        dest.writeString(AppName);
        // Booleans travel as one byte each, 1 for true.
        dest.writeByte((byte) (IsLocke ? 1 : 0));
        dest.writeInt(Icon);
        dest.writeString(pattern);
        dest.writeByte((byte) (defaultpattern ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable factory that getParcelableExtra uses to rebuild the "Application" extra.
     */
    public static final Creator<AppModel> CREATOR = new Creator<AppModel>() {
        @Override
        public AppModel createFromParcel(Parcel in) {
            return new AppModel(in);
        }

        @Override
        public AppModel[] newArray(int size) {
            return new AppModel[size];
        }
    };
}
