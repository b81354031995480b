// Stand-in for the Chartboost ad SDK: caches and shows interstitials and the more-apps page as log lines.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    private static final String TAG = "Chartboost";

    private static ChartboostDelegate delegate;
    private static Set<String> cachedInterstitials;
    // The view on screen, or null.
    private static String displayed;

    /**
     * The app id and signature are ignored here; the real SDK needs them to start.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        delegate = new ChartboostDelegate();
        cachedInterstitials = new HashSet<>();
        displayed = null;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * Lifecycle calls do nothing in this stub, while the real SDK acts on them.
     */
    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static boolean onBackPressed() {
        if (displayed == null) {
            return false;
        }
        Log.i(TAG, "closes the " + displayed);
        displayed = null;
        return true;
    }

    public static void cacheInterstitial(String location) {
        if (delegate.shouldRequestInterstitial(location)) {
            cachedInterstitials.add(location);
        }
    }

    public static boolean hasInterstitial(String location) {
        return cachedInterstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        if (hasInterstitial(location) && delegate.shouldDisplayInterstitial(location)) {
            cachedInterstitials.remove(location);
            display("interstitial at " + location);
        }
    }

    public static void showMoreApps(String location) {
        if (delegate.shouldDisplayMoreApps(location)) {
            display("more-apps page at " + location);
        }
    }

    private static void display(String view) {
        displayed = view;
        Log.i(TAG, "shows the " + view);
    }
}
