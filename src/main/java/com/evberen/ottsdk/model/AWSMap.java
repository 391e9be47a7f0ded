package com.evberen.ottsdk.model;

import java.util.HashMap;

/**
 * The upload details of the encrypted upload call: the storage keys and values (bucket, region,
 * credentials, ...) as the server names them.
 */
public class AWSMap extends HashMap<String, String> {
}
