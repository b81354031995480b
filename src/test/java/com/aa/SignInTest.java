/*
 * Each test starts the activity, which begins signed out. It answers the sign-in screen through
 * the activity's result, which reaches GameHelper. That answer decides whether leaderboard and
 * score messages act or ask the user to sign in.
 */
package com.aa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static final String LOGIN_FIRST = "Login first in order to view leaderboards.";

    /** Sends a leaderboard message while signed out; the sign-in screen answers with the account, or cancels. */
    private static void answerSignIn(AppActivity activity, String account) throws Exception {
        Host.send("{\"param\":\"leaderboard\"}");
        assertTrue(ShadowToast.showedToast(LOGIN_FIRST));
        // The sign-in screen must have been started for a result, so its answer comes back through
        // onActivityResult.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.getAction());
        // A cancel returns no data, which the sign-in stub treats as failure; OK returns the
        // account name extra.
        shadowOf(activity).receiveResult(signIn, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                account == null ? null : new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, account));
    }

    @Test
    public void signedInLeaderboardOpensItsScreen() throws Exception {
        AppActivity activity = Host.start(false);
        answerSignIn(activity, "player@example.com");
        // A successful answer leaves a last signed-in account.
        assertTrue(activity.mHelper.isSignedIn());

        Host.send("{\"param\":\"leaderboard\"}");

        Intent leaderboard = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
        // The screen asks for the leaderboard named by the app's LEADERBOARD string.
        assertEquals(activity.getString(R.string.LEADERBOARD),
                leaderboard.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void cancelledSignInAsksAgain() throws Exception {
        AppActivity activity = Host.start(false);
        answerSignIn(activity, null);
        assertFalse(activity.mHelper.isSignedIn());
        // Clears the first toast so the check below proves that the second message showed it
        // again.
        ShadowToast.reset();

        Host.send("{\"param\":\"leaderboard\"}");

        assertTrue(ShadowToast.showedToast(LOGIN_FIRST));
        // A new sign-in screen starts, since the failed answer left the user signed out.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void scoreIsSubmittedOnlyWhenSignedIn() throws Exception {
        AppActivity activity = Host.start(false);
        Host.send("{\"param\":\"submitScore\",\"score\":42}");
        // While signed out the score is dropped, with no Games log line.
        assertTrue(ShadowLog.getLogsForTag("Games").isEmpty());

        answerSignIn(activity, "player@example.com");
        Host.send("{\"param\":\"submitScore\",\"score\":42}");

        // Once signed in, the score reaches the leaderboard, shown by the Games stub's log line.
        assertEquals("submits 42 to leaderboard leaderboard-id",
                ShadowLog.getLogsForTag("Games").get(0).msg);
    }
}
