package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Plain stand-in for the Fabric SDK's entry point, which no registry serves: it starts no crash
 * reporting.
 */
public class Fabric {

    public static void with(Context context, Crashlytics... kits) {
    }
}
