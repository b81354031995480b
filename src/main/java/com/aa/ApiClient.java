package com.aa;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    // The settings server. By default the stand-in in stubs/ on this machine.
    public static String baseUrl = "http://localhost:1337/parse/";

    public static Retrofit getClient() {
        // Callbacks are posted to the main thread, as they are on a device.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
