/*
 * Each test queues one settings record on a MockWebServer, points ApiClient at it, starts the
 * activity and waits for the settings. It then sends game-over messages and reads which networks
 * showed an interstitial from the ad stubs' log lines.
 */
package com.aa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {

    /**
     * A game-over message from the menu scene, the case that counts towards an ad.
     */
    private static final String GAME_OVER = "{\"param\":\"showFullScreenAds\",\"isMenuScene\":true}";

    @Rule
    public final MockWebServer server = new MockWebServer();

    private AppActivity startWithSettings(String record) throws Exception {
        // The record goes inside a results array, the shape Data expects.
        server.enqueue(new MockResponse().setBody("{\"results\":[" + record + "]}"));
        // Set before start so the activity's request goes to this server.
        ApiClient.baseUrl = server.url("/parse/").toString();
        AppActivity activity = Host.start(true);
        Host.awaitSettings(activity);
        return activity;
    }

    /** The SDKs whose interstitial was shown, in order. */
    private static List<String> interstitialsShown() {
        // Logs accumulate, so each call lists every interstitial since the test began.
        return ShadowLog.getLogs().stream().filter(item -> item.msg.startsWith("shows the interstitial"))
                .map(item -> item.tag).collect(Collectors.toList());
    }

    @Test
    public void serverOrderAndCountReplaceDefaults() throws Exception {
        startWithSettings("{\"store\":\"googleplay\",\"chartboost\":1,\"admob\":2,\"appLovin\":100,\"gameOverCount\":2}");
        assertEquals("{\"store\":\"googleplay\"}",
                server.takeRequest().getRequestUrl().queryParameter("where"));

        // With gameOverCount 2 the first game over shows nothing and the second shows Chartboost,
        // the network with the lowest number, 1.
        Host.send(GAME_OVER);
        assertEquals(List.of(), interstitialsShown());
        Host.send(GAME_OVER);
        assertEquals(List.of("Chartboost"), interstitialsShown());
    }

    @Test
    public void offlineKeepsDefaultOrderWithoutRequest() throws Exception {
        Host.start(false);

        Host.send(GAME_OVER);

        // Offline the activity makes no request, and the default order puts AdMob first.
        assertEquals(0, server.getRequestCount());
        assertEquals(List.of("AdMob"), interstitialsShown());
    }

    @Test
    public void failedRequestShowsErrorAndKeepsDefaults() throws Exception {
        // A shut-down server refuses the connection, so the request fails and a toast reports it.
        server.shutdown();
        ApiClient.baseUrl = server.url("/parse/").toString();
        Host.awaitSettings(Host.start(true));

        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
        Host.send(GAME_OVER);
        assertEquals(List.of("AdMob"), interstitialsShown());
    }

    @Test
    public void adEveryThirdGameOverOnMenuSceneOnly() throws Exception {
        // AdMob has the lowest number, 1, so it is chosen; with count 3 the third menu game over
        // shows it.
        AppActivity activity = startWithSettings("{\"chartboost\":2,\"admob\":1,\"appLovin\":3,\"gameOverCount\":3}");
        Host.send(GAME_OVER);
        Host.send(GAME_OVER);
        assertEquals(List.of(), interstitialsShown());

        Host.send(GAME_OVER);
        assertEquals(List.of("AdMob"), interstitialsShown());
        // The counter kept in the game's preferences restarts at 0 once an ad is shown.
        assertEquals(0, activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE)
                .getInt("gameOverCountVal", -1));
        ShadowLooper.idleMainLooper(); // the player closes the ad and the next one loads


        // Game overs outside the menu scene show no ad, even three in a row.
        for (int i = 0; i < 3; i++) {
            Host.send("{\"param\":\"showFullScreenAds\",\"isMenuScene\":false}");
        }
        assertEquals(List.of("AdMob"), interstitialsShown());
    }

    @Test
    public void bottomBannerComesAndGoesWithMessages() throws Exception {
        AppActivity activity = Host.start(false);
        LinearLayout top = activity.findViewById(R.id.top);
        LinearLayout bottom = activity.findViewById(R.id.bottom);

        Host.send("{\"param\":\"none\",\"showbottom\":true,\"showtop\":false}");
        // showbottom true with showtop false puts the banner in the bottom container only.
        assertTrue(bottom.getChildAt(0) instanceof AdView);
        assertEquals(0, top.getChildCount());
        AdView banner = (AdView) bottom.getChildAt(0);

        // A message without showbottom or showtop removes the banner from both containers.
        Host.send("{\"param\":\"none\"}");
        assertEquals(0, top.getChildCount() + bottom.getChildCount());

        // showTopAd moves that same banner view to the top.
        activity.showTopAd();
        assertEquals(banner, top.getChildAt(0));
        assertEquals(0, bottom.getChildCount());
    }
}
