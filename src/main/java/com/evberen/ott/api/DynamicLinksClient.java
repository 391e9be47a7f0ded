/*
 * Builds one shared Retrofit instance for the short-link service on the first call, with Gson
 * converting bodies, and returns that same instance to every later caller.
 */
package com.evberen.ott.api;

import com.evberen.ottsdk.utils.Hosts;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class DynamicLinksClient {
    public static Retrofit retrofit = null;

    public static Retrofit getRetrofit(){
        // Because the field is public and static, setting it back to null makes the next call
        // build a new instance.
        if(retrofit == null){
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(Hosts.of("https://firebasedynamiclinks.googleapis.com/v1/"));
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }

}
