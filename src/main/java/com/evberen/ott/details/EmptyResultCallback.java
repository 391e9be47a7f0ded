/*
 * Implements the API callback with empty success and failure handlers, so results and errors
 * delivered to it change nothing.
 */
package com.evberen.ott.details;

import com.evberen.ott.util.OttApi;

public class EmptyResultCallback implements OttApi.ApiCallback {
    public EmptyResultCallback(OffersPlansFragment offersPlansFragment) {
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {

    }
}
