// Stand-in for the Google Mobile Ads (AdMob) SDK's interstitial: loads at once and shows as a log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mainHandler.post(() -> {
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the loaded ad; the player closes it right after.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("AdMob", "shows the interstitial of unit " + adUnitId);
        adListener.onAdOpened();
        mainHandler.post(adListener::onAdClosed);
    }
}
