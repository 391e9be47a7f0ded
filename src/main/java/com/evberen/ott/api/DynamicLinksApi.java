package com.evberen.ott.api;

import com.evberen.ott.model2.ShortLinkInfo;

import m.j_2;
import m.s1.a;
import m.s1.h_2;

import okhttp3.RequestBody;

/**
 * Endpoint for creating short links, resolved against the base URL set in DynamicLinksClient.
 */
public interface DynamicLinksApi {

  /**
   * The relative path carries the key as a query parameter.
   */
  @h_2(value = "shortLinks?key=YOUR_API_KEY")
  j_2<ShortLinkInfo> createShortLink(@a RequestBody body);

}
