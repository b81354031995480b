package com.aa;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    // The ad-settings records whose fields equal those of the JSON object where.
    @GET("classes/AdSettings")
    Call<Data> getData(@Query("where") String where);
}
