/*
 * Each Builder owns one InterstitialAd, which starts loading as soon as the Builder is made and
 * loads again after every close. showAds either shows a loaded ad and runs the caller's callback
 * once that ad closes, or runs the callback at once. Either way the caller's next step happens
 * exactly one time.
 */
package com.media.photolock.applock.applocker.Utials;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * What to do once an interstitial has closed, or at once when none is loaded.
 */
public abstract class LoadIntrestialAd {

    public abstract void onAdClose();

    public static class Builder {
        private final InterstitialAd interstitialAd;
        /**
         * Holds the callback for the ad now showing. It is set only just before show(), so a close
         * with no showAds call behind it runs nothing.
         */
        private LoadIntrestialAd pending;

        private Builder(Context context, int adUnitIdRes) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getString(adUnitIdRes));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The next interstitial is requested before the caller moves on.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    if (pending != null) {
                        // Cleared before the callback runs so that a callback which calls showAds
                        // again keeps its new pending value instead of having it wiped.
                        LoadIntrestialAd callback = pending;
                        pending = null;
                        callback.onAdClose();
                    }
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        public static Builder build(int adUnitIdRes, Context context) {
            return new Builder(context, adUnitIdRes);
        }

        public void showAds(LoadIntrestialAd loadIntrestialAd) {
            if (interstitialAd.isLoaded()) {
                pending = loadIntrestialAd;
                interstitialAd.show();
            } else {
                // With no ad loaded, the callback runs synchronously inside showAds.
                loadIntrestialAd.onAdClose();
            }
        }
    }
}
