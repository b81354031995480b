/*
 * Starts the activity offline through Host and drives it with the game's native messages. The
 * tests check the banner containers, the cached Chartboost interstitial, the rate and share
 * screens, the back key and a message without a param.
 */
package com.aa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsWithBannerContainersAndTakesNativeMessages() throws Exception {
        AppActivity activity = Host.start(false);

        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.top)).getChildCount());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.bottom)).getChildCount());
        // Start-up caches a Chartboost interstitial at the Default location.
        assertTrue(Chartboost.hasInterstitial("Default"));

        Host.send("{\"param\":\"rate\"}");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // rate opens the market page for id com.aa.
        assertEquals(Uri.parse("market://details?id=com.aa"), market.getData());
    }

    @Test
    public void rateWithoutMarketAppShowsToast() throws Exception {
        Host.start(false);
        // Makes startActivity throw when no activity can take the intent, as when no market app is
        // installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Host.send("{\"param\":\"rate\"}");

        assertTrue(ShadowToast.showedToast(" unable to find market app"));
    }

    @Test
    public void shareOpensChooserNamingLevels() throws Exception {
        AppActivity activity = Host.start(false);

        // shareText is a number here: the count of levels cleared.
        Host.send("{\"param\":\"share\",\"shareText\":12,\"showbottom\":true,\"showtop\":false}");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the send intent that carries the text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("cleared 12 levels"));
    }

    @Test
    public void backClosesMoreAppsElseFinishes() throws Exception {
        AppActivity activity = Host.start(false);

        Host.send("{\"param\":\"moregames\"}");
        assertTrue(ShadowLog.getLogsForTag("Chartboost").get(0).msg.contains("more-apps page"));

        // The first back closes the more-apps page, which the Chartboost stub reports as handled,
        // so the activity stays open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // With nothing shown, back falls through and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageWithoutParamOnlyClearsBanners() throws Exception {
        AppActivity activity = Host.start(false);
        Host.send("{\"param\":\"share\",\"shareText\":1,\"showbottom\":true,\"showtop\":false}");
        // Drops the share chooser so the next check sees only what the second message starts.
        shadowOf(activity).clearNextStartedActivities();

        // Without a param no action runs, yet the bottom banner is still removed.
        Host.send("{\"shareText\":3}");

        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.bottom)).getChildCount());
    }
}
