package com.aa;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.easyndk.classes.AndroidNDKHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// Plays Android's part (starting AppActivity) and the game's native side (sending its messages).
class Host {

    static AppActivity start(boolean online) {
        if (!online) {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                    .clearAllNetworks();
        }
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    // Runs the main thread until the settings have taken effect or their failure shows, 5 s at most.
    static void awaitSettings(AppActivity activity) throws InterruptedException {
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500; i++) {
            mainLooper.idle();
            if (activity.interstitialControl.getGameOverCount() > 0 || ShadowToast.shownToastCount() > 0) {
                return;
            }
            Thread.sleep(10);
        }
    }

    static void send(String message) throws JSONException {
        AndroidNDKHelper.ReceiveCppMessage("nativeCall", new JSONObject(message));
    }
}
