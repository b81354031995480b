/*
 * Runs the game's Android activity. It starts analytics, crash reporting, Play Games sign-in,
 * Chartboost and Admob interstitials and an Admob banner, then answers requests the native game
 * sends to nativeCall. At startup a default ad network order is built and, when a network is
 * connected, replaced by an order fetched from a remote service; showFullScreenAds walks that
 * order. nativeCall keeps a persisted game-over counter and the isMenuScene flag, which together
 * gate when an interstitial may appear, and it rebuilds the banner on every call. Banner work runs
 * on the UI thread and reuses one AdView that is moved between a top and a bottom container.
 */
package com.aa;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.easyndk.classes.AndroidNDKHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in state (mHelper) and the onSignInFailed and onSignInSucceeded callbacks come from
 * BaseGameActivity.
 */
public class AppActivity extends BaseGameActivity {

    /**
     * These names label entries in adsOrder, and showFullScreenAds matches them
     * case-insensitively.
     */
    private final String CHARTBOOST = "Chartboost";
    private final String APPLOVIN = "Applovin";
    private final String ADMOB = "Admob";

    /**
     * Set in onCreate and cleared in onDestroy; attachAd uses it as the context for the AdView.
     */
    public static AppActivity activity;
    //Google Admob
    InterstitialAd admobInterstitial;
    //Admob Banner
    AdView adView;
    //Ad network order
    private ArrayList<Adnetwork> adsOrder;
    //Status
    private boolean isAdmobAdLoaded;

    private GoogleSignInClient mGoogleSignInClient;
    private SharedPreferences gamePrefrence;
    /**
     * Written only by nativeCall when the JSON carries the key, so it stays false until the native
     * side reports a scene. showFullScreenAds, showAdmobInterestial and the Chartboost delegate
     * all read it.
     */
    private boolean isMenuScene;
    /**
     * Request code passed with the leaderboard intent.
     */
    private int RC_UNUSED = 100;
    /**
     * Created in setupParseForAds and filled from the server response; its game-over count is the
     * threshold nativeCall compares against.
     */
    InterstitialControl interstitialControl;
    protected boolean showChartBoostAd = true;

    public boolean onLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publish the instance before any SDK starts, since attachAd later builds the banner from
        // this static field.
        activity = this;

        LayoutInflater inflater = getLayoutInflater();
        View mainView = inflater.inflate(R.layout.main, null);

        GoogleSignInOptions gso = new GoogleSignInOptions.
                Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).
                build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        addContentView(mainView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Firebase must be initialised before the analytics instance is fetched on the next line.
        FirebaseApp.initializeApp(this);
        FirebaseAnalytics.getInstance(this);
        initCrashLytics();
        // The ads SDK is initialised before initallizeAdmobInterstitial issues its first load
        // request.
        MobileAds.initialize(this, getString(R.string.google_admob_app_id));
        setupParseForAds();
        initallizeAdmobInterstitial();

        // Chartboost needs its app id and signature first, then the delegate, then the lifecycle
        // call.
        Chartboost.startWithAppId(this, getString(R.string.CHARTBOOST_APP_ID), getString(R.string.CHARTBOOST_APP_SIG));
        Chartboost.setDelegate(delegate);
        Chartboost.onCreate(this);
        // Registers this activity as the receiver for messages from the native side.
        AndroidNDKHelper.SetNDKReceiver(this);
        // The game-over counter used by nativeCall and showFullScreenAds lives in this preference
        // file.
        gamePrefrence = getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    }

    private void initCrashLytics() {
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());
    }

    /**
     * Builds a default network order at once, so ads work offline or before the server answers. If
     * a network is connected, it then asks the server for per-network values and rebuilds the
     * order when the reply arrives.
     */
    void setupParseForAds() {

        adsOrder = new ArrayList<Adnetwork>();

        adsOrder.add(new Adnetwork(1, ADMOB));
        adsOrder.add(new Adnetwork(2, CHARTBOOST));
        adsOrder.add(new Adnetwork(3, APPLOVIN));

        // Sorting uses LexicographicComparator; the same comparator is applied after the server
        // reply, so both lists are ordered the same way.
        Collections.sort(adsOrder, new LexicographicComparator());
        interstitialControl = new InterstitialControl();

        // Without a connected network no request is made and the default order stays in place.
        if (isConnectingToInternet()) {

            ApiClient.getClient().create(ApiInterface.class).getData("{\"store\":\"googleplay\"}").enqueue(new Callback<Data>() {
                @Override
                public void onResponse(Call<Data> call, Response<Data> response) {
                    if (response.body() != null) {
                        // Only the first entry of the results list is used.
                        Result data = response.body().getResults().get(0);
                        if (response.isSuccessful()) {
                            interstitialControl.setChartboost(data.getChartboost());
                            interstitialControl.setAdmob(data.getAdmob());
                            interstitialControl.setApplovin(data.getAppLovin());
                            interstitialControl.setStore(data.getStore());
                            interstitialControl.setGameOverCount(data.getGameOverCount());

                            // A value of 100 or more drops a network from the list. Example:
                            // chartboost 2, applovin 100, admob 1 yields Chartboost(2) and
                            // Admob(1), then the sort runs.
                            adsOrder.clear();

                            int cb = interstitialControl.getChartboost();
                            int admob = interstitialControl.getAdmob();
                            int applLovin = interstitialControl.getApplovin();

                            if (cb < 100) {
                                adsOrder.add(new Adnetwork(cb, CHARTBOOST));
                            }
                            if (applLovin < 100) {
                                adsOrder.add(new Adnetwork(applLovin, APPLOVIN));
                            }
                            if (admob < 100) {
                                adsOrder.add(new Adnetwork(admob, ADMOB));
                            }

                            Collections.sort(adsOrder, new LexicographicComparator());
                        }
                    }
                }

                // On failure the default order from above is kept.
                @Override
                public void onFailure(Call<Data> call, Throwable t) {
                    // Show the error since the request failed
                    Toast.makeText(AppActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // If an interstitial is on screen, close it.
        if (Chartboost.onBackPressed()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * On the menu scene, walks the order and shows only the first network whose ad is ready. Only
     * the Chartboost and Admob names have a branch here, so any other name is passed over.
     */
    public void showFullScreenAds() {
        if (adsOrder.size() > 0 && isMenuScene) {

            for (int i = 0; i < adsOrder.size(); i++) {
                String txt = adsOrder.get(i).getName();
                // hasInterstitial is true only after a cache request has completed, so a new one
                // is cached right after each show, ready for the next turn.
                if (txt.equalsIgnoreCase(CHARTBOOST) && Chartboost.hasInterstitial("Default")) {
                    Chartboost.showInterstitial("Default");
                    Chartboost.cacheInterstitial("Default");
                    // Resetting the counter to zero means the next ad waits for a full game-over
                    // count again.
                    gamePrefrence.edit().putInt("gameOverCountVal", 0).commit();
                    break;
                } else if (txt.equalsIgnoreCase(ADMOB) && isAdmobAdLoaded) {
                    showAdmobInterestial();
                    gamePrefrence.edit().putInt("gameOverCountVal", 0).commit();
                    break;
                }
            }
        }
    }

    /**
     * Most overrides just defer to the base behaviour; the two decisions that matter are display
     * and request.
     */
    private ChartboostDelegate delegate = new ChartboostDelegate() {

        @Override
        public void didCacheInterstitial(String location) {
            super.didCacheInterstitial(location);
        }

        @Override
        public void didCacheMoreApps(String location) {
            super.didCacheMoreApps(location);
        }

        @Override
        public void didClickInterstitial(String location) {
            super.didClickInterstitial(location);
        }

        @Override
        public void didClickMoreApps(String location) {
            super.didClickMoreApps(location);
        }

        @Override
        public void didCloseInterstitial(String location) {
            super.didCloseInterstitial(location);
        }

        @Override
        public void didCloseMoreApps(String location) {
            super.didCloseMoreApps(location);
        }

        @Override
        public void didDismissInterstitial(String location) {
            super.didDismissInterstitial(location);
        }

        @Override
        public void didDismissMoreApps(String location) {
            super.didDismissMoreApps(location);
        }

        @Override
        public void didDisplayInterstitial(String location) {
            super.didDisplayInterstitial(location);
        }

        @Override
        public void didDisplayMoreApps(String location) {
            super.didDisplayMoreApps(location);
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            super.didFailToLoadInterstitial(location, error);
        }

        @Override
        public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
            super.didFailToLoadMoreApps(location, error);
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            // Chartboost shows interstitials only while the game is on the menu scene, matching
            // the check in showFullScreenAds.
            return isMenuScene;
        }

        @Override
        public boolean shouldDisplayMoreApps(String location) {
            return super.shouldDisplayMoreApps(location);
        }

        @Override
        public boolean shouldRequestMoreApps(String location) {
            return super.shouldRequestMoreApps(location);
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            // Requests are always allowed, so caching in onStart and after each show is never
            // refused.
            return true;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        Chartboost.onStart(this);
        // Caches the first interstitial at each start so showFullScreenAds can find one ready.
        Chartboost.cacheInterstitial("Default");
    }

    @Override
    public void onDestroy() {
        // Releases the banner and the static reference so the destroyed activity can be freed.
        if (adView != null) {
            adView.destroy();
        }
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cocos2dxHelper.onResume();
        Chartboost.onResume(this);
        // Sign-in is retried silently on every resume; the leaderboard calls then read the last
        // signed-in account.
        signInSilently();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Cocos2dxHelper.onPause();
        Chartboost.onPause(this);
    }

    // Sign in without user interaction
    private void signInSilently() {
        // The result is not inspected here; later calls check GoogleSignIn.getLastSignedInAccount
        // instead.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                task -> {
                });
    }

    // Show leaderboard
    public void showLeaderBoard() {
        // Both the helper's sign-in state and a stored account are required before the leaderboard
        // intent is requested.
        if ((mHelper.isSignedIn()) && (GoogleSignIn.getLastSignedInAccount(this) != null)) {
            Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                    .getLeaderboardIntent(getString(R.string.LEADERBOARD))
                    .addOnSuccessListener(
                            intent -> startActivityForResult(intent, RC_UNUSED)).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Toast.makeText(AppActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // When either check fails, the user is told, then a silent and a user-initiated
            // sign-in are both started.
            Toast.makeText(this, "Login first in order to view leaderboards.", Toast.LENGTH_LONG).show();
            signInSilently();
            mHelper.beginUserInitiatedSignIn();
        }
    }

    public void submitScore(final String leaderBoardKey, final int scoreVal) {
        // Posted to the UI thread. With no signed-in account the score is dropped without notice.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((GoogleSignIn.getLastSignedInAccount(AppActivity.this) != null)) {
                    // The score goes to the board named by R.string.LEADERBOARD.
                    Games.getLeaderboardsClient(AppActivity.this, GoogleSignIn.getLastSignedInAccount(AppActivity.this)).
                            submitScoreImmediate(getString(R.string.LEADERBOARD), scoreVal);
                }
            }
        });
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {

    }

    public void rateButtonClicked() {
        // Opens the store page for this package; without a store app, startActivity throws and the
        // toast below is shown instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    public void shareButtonClicked(int shareTxt) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Beat me in Hook wheel & Circles");
        String strShareTxt = "Hey! I have cleared " + shareTxt + " levels in Hook wheel & Circles. Try to beat me if you can! Check out \"Hook wheel & Circles\"-" + "http://play.google.com/store/apps/details?id=com.aah.classic";
        // Html.fromHtml turns the message into plain text before it is placed in the intent.
        sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(strShareTxt).toString());
        String chooser_title = "Share using";
        startActivity(Intent.createChooser(sendIntent, chooser_title));
    }

    public void nativeCall(JSONObject responseObj) {
        try {
            // "param" is required; if it is missing, the JSONException skips all dispatch below,
            // but the banner step after the catch still runs.
            String callback = responseObj.getString("param");

            // The scene flag is updated before dispatch, so a showFullScreenAds request in the
            // same message already sees the new value.
            if (responseObj.has("isMenuScene")) {
                this.isMenuScene = responseObj.getBoolean("isMenuScene");
            }

            if (callback.equalsIgnoreCase("rate")) {
                rateButtonClicked();
            } else if (callback.equalsIgnoreCase("share")) {
                shareButtonClicked(responseObj.getInt("shareText"));
            } else if (callback.equalsIgnoreCase("moregames")) {
                Chartboost.showMoreApps("Default");
            } else if (callback.equalsIgnoreCase("leaderboard")) {
                showLeaderBoard();
            } else if (callback.equalsIgnoreCase("submitScore")) {
                submitScore("com_aa_classic_leaderboard", responseObj.getInt("score"));
            } else if (callback.equalsIgnoreCase("showFullScreenAds")) {
                // The counter is persisted, so it survives restarts. Example: with a game-over
                // count of 3, calls one and two only store 1 and 2. Call three stores 3 and tries
                // to show an ad. If no network has an ad ready or the game is not on the menu scene,
                // nothing resets the counter, so every later call tries again.
                int gameOverCount = gamePrefrence.getInt("gameOverCountVal", 0);
                gameOverCount++;
                gamePrefrence.edit().putInt("gameOverCountVal", gameOverCount).commit();
                if (gameOverCount >= interstitialControl.getGameOverCount()) {
                    showFullScreenAds();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Banner handling runs for every message. If "showbottom" is missing, the exception leaves
        // it false and the banner is simply removed.
        Boolean showBottomAd = false;
        Boolean showTopAd = false;
        try {
            showBottomAd = responseObj.getBoolean("showbottom");
            showTopAd = responseObj.getBoolean("showtop");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Clearing both containers first keeps the single AdView free of a parent before it is
        // added again.
        removeAd();
        if (showBottomAd) {
            showBottomAd();
        }
    }

    /**
     * Returns true if any reported network is in the CONNECTED state; with no connectivity service
     * or no networks it returns false.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * Builds the one interstitial object that every later show and reload reuses, and starts its
     * first load.
     */
    private void initallizeAdmobInterstitial() {
        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(getString(R.string.ADMOB_INTERSTITAL));
        admobInterstitial.setAdListener(adListener);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("59561CFAC5742935EB8CE0FC01861840")
                .build();
        admobInterstitial.loadAd(adRequest);

    }

    public void showAdmobInterestial() {
        // Checks the SDK's own loaded state and the menu scene again, even though
        // showFullScreenAds already checks isAdmobAdLoaded.
        if (admobInterstitial.isLoaded() && isMenuScene) {
            admobInterstitial.show();
        }
    }
    AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // This flag is what showFullScreenAds checks before choosing Admob.
            isAdmobAdLoaded = true;
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClosed() {
            // After a close the flag is cleared and a new ad is requested, so the next turn can
            // show Admob again once onAdLoaded fires.
            isAdmobAdLoaded = false;
            admobInterstitial.loadAd(new AdRequest.Builder().addTestDevice("59561CFAC5742935EB8CE0FC01861840").build());
        }

        @Override
        public void onAdLeftApplication() {
            // Only clears the flag; the reload is left to onAdClosed.
            isAdmobAdLoaded = false;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }
    };

    /**
     * Removes the banner first so the shared AdView can be added to the top container.
     */
    public void showTopAd() {
        removeAd();
        LinearLayout adContainer = findViewById(R.id.top);
        attachAd(adContainer);
    }

    /**
     * Same as showTopAd but for the bottom container; nativeCall reaches this path.
     */
    public void showBottomAd() {
        removeAd();
        LinearLayout adContainer = findViewById(R.id.bottom);
        attachAd(adContainer);
    }

    /**
     * Runs on the UI thread because these calls can come from the native side. Both containers are
     * emptied, so the AdView loses its parent.
     */
    public void removeAd() {
        runOnUiThread(new Runnable() {
            public void run() {
                ((LinearLayout) findViewById(R.id.bottom)).removeAllViews();
                ((LinearLayout) findViewById(R.id.top)).removeAllViews();
            }
        });
    }

    /**
     * Creates and loads the AdView only on the first call. Later calls add the same view, without
     * a new request, to whichever container is passed in, so the caller must have detached it
     * first.
     */
    private void attachAd(final LinearLayout placeholder) {

        AppActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                if (adView == null) {
                    adView = new AdView(AppActivity.activity);
                    // SMART_BANNER lets the SDK pick the banner height from the screen size.
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(getString(R.string.ADMOB_BANNER));
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                            .addTestDevice("59561CFAC5742935EB8CE0FC01861840")
                            .build();
                    adView.loadAd(adRequest);
                    placeholder.addView(adView);
                } else {
                    placeholder.addView(adView);
                }

            }
        });
    }

}
