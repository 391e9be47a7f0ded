package com.evberen.ott.api;

import java.util.Objects;

import m.k1;
import m.r1.a.a;

/**
 * Holds one lazily built client that every caller shares.
 */
public abstract class DynamicLinksClient {
    public static k1 retrofit = null;

    /**
     * Builds the client on first call and returns the same instance afterwards; the check is
     * unsynchronized, so two threads racing here may each build one.
     */
    public static k1 getRetrofit(){
        if(retrofit == null){
            k1.a builder = new k1.a();
            builder.a("https://firebasedynamiclinks.googleapis.com/v1/");
            // The factory is null-checked here so a missing factory fails at build time rather
            // than on first request.
            builder.d.add(Objects.requireNonNull(a.c(), "factory == null"));
            retrofit = builder.b();
        }
        return retrofit;
    }

}
