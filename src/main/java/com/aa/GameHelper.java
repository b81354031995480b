/*
 * The constructor builds a sign-in client from the games sign-in defaults.
 * beginUserInitiatedSignIn starts that client's screen for a result under RC_SIGN_IN. The activity
 * must pass its results to onActivityResult, as BaseGameActivity does, or the listener never hears
 * the outcome. isSignedIn only checks whether a last signed-in account exists.
 */
package com.aa;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

// Play Games sign-in: starts the user's sign-in screen and reports its result to the listener.
public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    /**
     * Request code that marks the sign-in screen's answer in onActivityResult.
     */
    static final int RC_SIGN_IN = 9001;

    private final Activity mActivity;
    private final GameHelperListener mListener;
    private final GoogleSignInClient mSignInClient;

    public GameHelper(Activity activity, GameHelperListener listener) {
        mActivity = activity;
        mListener = listener;
        mSignInClient = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
    }

    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(mActivity) != null;
    }

    public void beginUserInitiatedSignIn() {
        mActivity.startActivityForResult(mSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests the activity started are not sign-in answers.
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        // A cancelled or failed screen gives a failed task, so onSignInFailed runs.
        if (GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful()) {
            mListener.onSignInSucceeded();
        } else {
            mListener.onSignInFailed();
        }
    }
}
