/*
 * An API callback bound to a guide fragment; each outcome only calls isAdded on it, and neither
 * the result nor the error is read.
 */
package com.evberen.ott.tvguide;

import com.evberen.ott.ui.fragment.tvguide.EPGFragment;
import com.evberen.ott.util.OttApi;

public class FragmentErrorCallback implements OttApi.ApiCallback {

    public final EPGFragment fragment;

    public FragmentErrorCallback(EPGFragment f) {
        this.fragment = f;
    }

    @Override
    public void onSuccess(Object o) {
        fragment.isAdded();
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error pulseError) {
        fragment.isAdded();
    }
}
