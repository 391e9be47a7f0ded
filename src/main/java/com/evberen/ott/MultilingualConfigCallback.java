/*
 * Stores a successfully fetched multilingual configuration in OttApplication's static field; a
 * failure is ignored.
 */
package com.evberen.ott;

import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.model.MultilingualConfigList;

public class MultilingualConfigCallback implements AppManager.AppManagerCallback {
    @Override // com.evberen.ottsdk.managers.Application.AppManager.AppManagerCallback
    public void onFailure(com.evberen.ottsdk.model.Error error) {
    }

    @Override // com.evberen.ottsdk.managers.Application.AppManager.AppManagerCallback
    public void onSuccess(Object result) {
        // A null result keeps the previously stored configuration; a result of another type throws
        // ClassCastException here.
        MultilingualConfigList multilingualConfigList = (MultilingualConfigList) result;
        if (multilingualConfigList != null) {
            OttApplication.multilingualConfig = multilingualConfigList;
        }
    }
}
