// Stand-in for Google sign-in: signed out until the sign-in screen returns an account name.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    // The extra of the sign-in screen's result that names the account.
    public static final String EXTRA_ACCOUNT_NAME = "authAccount";

    private static GoogleSignInAccount lastSignedInAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // Each start of the app begins signed out.
        lastSignedInAccount = null;
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    static Task<GoogleSignInAccount> silentSignIn() {
        if (lastSignedInAccount == null) {
            return new Task<>(null, new IllegalStateException("sign-in required"));
        }
        return new Task<>(lastSignedInAccount, null);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ACCOUNT_NAME) == null) {
            return new Task<>(null, new IllegalStateException("sign-in cancelled"));
        }
        lastSignedInAccount = new GoogleSignInAccount();
        return new Task<>(lastSignedInAccount, null);
    }
}
