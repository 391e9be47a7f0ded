package com.evberen.ottsdk.rest.api;

import com.evberen.ottsdk.model.AllStatesList;

import g.h.d.v;

import java.util.List;

import m.j_2;
import m.s1.d;
import m.s1.k_2;
import m.s1.n;

/**
 * Calls with a fixed path resolve against the client's base address. Calls that take a whole URL
 * as their argument carry their own address instead.
 */
public interface ApplicationAPI {
    @d("/service/location/api/v1/locationinfo")
    j_2<v> getLocationInfo(@k_2("tenant_code") String tenantCode, @k_2("product") String product, @k_2("client") String client);

    @d("/service/api/v1/system/config")
    j_2<v> getConfigurationInfo(@k_2("version") String version);

    @d("/service/api/v1/get/timezone")
    j_2<v> getTimeZones();

    @d("/service/api/v1/get/country")
    j_2<v> getCountriesList();

    @d("/service/api/v1/static/content")
    j_2<v> getStaticContent();

    /**
     * The full URL is supplied by the caller. No path is fixed in the annotation.
     */
    @d
    j_2<v> getInitialInfo(@n String url);

    @d
    j_2<v> getMsisdnFromHeaders(@n String url);

    @d
    j_2<v> getMultilingualConfigJson(@n String url);

    /**
     * Same path as the no-argument getStaticContent. This overload only adds the tenant_code key.
     */
    @d("/service/api/v1/static/content")
    j_2<v> getStaticContent(@k_2("tenant_code") String tenantCode);

    @d
    j_2<List<AllStatesList>> getAllStatesList(@n String url);

    @d("/service/api/v1/remote/channels")
    j_2<v> getRemoteChannels();

    @d("/service/api/v1/system/feature")
    j_2<v> getSystemFeatures(@k_2("code") String code);
}
