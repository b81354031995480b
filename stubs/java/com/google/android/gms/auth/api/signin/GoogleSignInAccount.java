// Stand-in for Google sign-in's account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
