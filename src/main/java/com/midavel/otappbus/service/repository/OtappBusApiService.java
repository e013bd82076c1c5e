/*
 * Declares two form-encoded POST endpoints, relative to the base URL set in OtappBusApiInstance,
 * that carry the same device, location and app metadata. Retrofit generates their implementation,
 * and the caller enqueues the returned Call.
 */
package com.midavel.otappbus.service.repository;

import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.StationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OtappBusApiService {

    /**
     * The key value goes out twice, once as the URL query parameter key and once as the form field
     * key through apiKey; pswd carries the password in the form body.
     */
    @FormUrlEncoded
    @POST("Sign-In")
    Call<Agent> checkLogin(
            @Query("key") String key,
            @Field("username") String userName,
            @Field("pswd") String password,
            @Field("owner_id") String ownerId,
            @Field("auth_key") String authKey,
            @Field("imei") String imei,
            @Field("lat") String latitude,
            @Field("long") String longitude,
            @Field("ip") String ip,
            @Field("key") String apiKey,
            @Field("app_ver") String appVersion,
            @Field("lang") String language,
            @Field("pltfm") String platform,
            @Field("is_from") String from
    );

    /**
     * Takes the same parameters as checkLogin, without username and pswd.
     */
    @FormUrlEncoded
    @POST("Search-Stations")
    Call<StationResponse> getStations(
            @Query("key") String key,
            @Field("owner_id") String ownerId,
            @Field("auth_key") String authKey,
            @Field("imei") String imei,
            @Field("lat") String latitude,
            @Field("long") String longitude,
            @Field("ip") String ip,
            @Field("key") String apiKey,
            @Field("app_ver") String appVersion,
            @Field("lang") String language,
            @Field("pltfm") String platform,
            @Field("is_from") String from
    );
}
