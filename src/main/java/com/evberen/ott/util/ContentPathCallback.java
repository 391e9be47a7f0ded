/*
 * Logs under a "contentPath" tag whether sending the content path succeeded or failed, and
 * forwards nothing.
 */
package com.evberen.ott.util;

import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;

public class ContentPathCallback implements UserManager.UserCallback {
    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        Logger2.log("contentPath", "send");
    }

    @Override
    public void onFailure(Error error) {
        Logger2.log("contentPath", error.getMessage());
    }
}
