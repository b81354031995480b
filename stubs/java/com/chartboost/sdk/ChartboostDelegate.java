// Stand-in for the Chartboost ad SDK's delegate: its defaults allow every request and display.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public class ChartboostDelegate {

    public void didCacheInterstitial(String location) {
    }

    public void didCacheMoreApps(String location) {
    }

    public void didClickInterstitial(String location) {
    }

    public void didClickMoreApps(String location) {
    }

    public void didCloseInterstitial(String location) {
    }

    public void didCloseMoreApps(String location) {
    }

    public void didDismissInterstitial(String location) {
    }

    public void didDismissMoreApps(String location) {
    }

    public void didDisplayInterstitial(String location) {
    }

    public void didDisplayMoreApps(String location) {
    }

    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
    }

    public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
    }

    public boolean shouldDisplayInterstitial(String location) {
        return true;
    }

    public boolean shouldDisplayMoreApps(String location) {
        return true;
    }

    public boolean shouldRequestMoreApps(String location) {
        return true;
    }

    public boolean shouldRequestInterstitial(String location) {
        return true;
    }
}
