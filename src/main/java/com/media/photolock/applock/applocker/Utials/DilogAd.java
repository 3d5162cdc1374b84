/*
 * Builds a medium-rectangle AdView and shows it in a dialog with a Close button once an ad has
 * loaded. The listener overrides only onAdLoaded, so a failed load shows nothing at all.
 */
package com.media.photolock.applock.applocker.Utials;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.media.photolock.applock.R;

/**
 * An ad in a dialog: the dialog opens only once the ad has loaded, so without one nothing shows.
 */
public class DilogAd {
    private final Activity activity;

    public DilogAd(Activity activity) {
        this.activity = activity;
    }

    public void showAD() {
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // The ad unit comes from a string resource rather than being fixed in code.
        adView.setAdUnitId(activity.getString(R.string.banner_adid));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The load completes asynchronously, so the activity may already be finishing by
                // then. In that case the dialog is skipped rather than attached to a closing
                // window.
                if (!activity.isFinishing()) {
                    new AlertDialog.Builder(activity, R.style.MyAlertDialogTheme)
                            .setView(adView)
                            .setPositiveButton("Close", null)
                            .show();
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
