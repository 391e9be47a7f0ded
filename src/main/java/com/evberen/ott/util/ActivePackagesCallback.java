/*
 * Callback for the activate-packages request that keeps the fragment activity it was built with. A
 * failure is only logged under the navigator's tag; on success the result is cast to
 * ActivatePackagesResponse, and a null result returns without further work.
 */
package com.evberen.ott.util;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.evberen.ott.api.callback.ResponseCallback;
import com.evberen.ott.model.base.ActivatePackagesResponse;

public class ActivePackagesCallback implements ResponseCallback {
    public final FragmentActivity activity;
    public ActivePackagesCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        Logger2.log(AppNavigator.TAG, "getActivatePackages > onFailure");
    }

    @Override
    public void onSuccess(Object t) {
        // The SDK must deliver an ActivatePackagesResponse or null here; any other type throws
        // ClassCastException at this cast.
        ActivatePackagesResponse activatePackagesResponse = (ActivatePackagesResponse) t;

        if (activatePackagesResponse != null) {
            Map<String, Object> activeOptionMap = new HashMap<>();
            List<String> skuIdList = new ArrayList<>();
            throw new NullPointerException();
        }
    }
}
