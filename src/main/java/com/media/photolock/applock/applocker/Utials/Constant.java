/*
 * Builds and starts the intents behind three drawer actions: sharing the app, rating it and
 * opening the privacy policy. Each method starts an activity from the Activity it is given and
 * returns nothing. The store address is a shared prefix that the caller completes with its own
 * package name.
 */
package com.media.photolock.applock.applocker.Utials;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * The drawer's share, rate-us and privacy-policy actions.
 */
public class Constant {
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
    // Placeholder: the address of the published privacy policy goes here.
    public static final String PRIVACY_POLICY_URL = "https://example.com/privacy-policy";

    /**
     * The shared text is the web store address with this app's package appended. createChooser
     * makes the system show a picker every time instead of a remembered default.
     */
    public static void Share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, PLAY_STORE_URL + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void rateus(Activity activity) {
        try {
            // The market scheme is tried first so that an installed store app handles it. If no
            // activity resolves it, startActivity throws ActivityNotFoundException and the same
            // listing opens as a web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL + activity.getPackageName())));
        }
    }

    public static void showpolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)));
    }
}
