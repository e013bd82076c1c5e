package com.midavel.otappbus.service.repository.Async.Impl;

import com.midavel.otappbus.service.repository.OtappBusApiInstance;

import retrofit2.Retrofit;

/**
 * Hands out the one Retrofit client that OtappBusApiInstance builds.
 */
public class OtappApiInstance {

    public static Retrofit getRetrofitInstance() {
        return OtappBusApiInstance.getInstance().getRetrofitInsance();
    }
}
