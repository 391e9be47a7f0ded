/*
 * Tags Crashlytics reports with the fetched user's id and phone number, then forwards the user or
 * the error to the wrapped ApiCallback.
 */
package com.evberen.ott.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;

public class UserInfoCallback implements UserManager.UserCallback {
    public final OttApi.ApiCallback callback;

    public UserInfoCallback(OttApi.ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        User user = (User) t;

        FirebaseCrashlytics.getInstance().log("t"+" getUserInfo > onSuccess");
        // Any exception while tagging, such as one caused by a null user, is caught and logged, so
        // the callback is still reached with the user.
        try{
            // Prefixing an empty string turns the id into a String whatever its type.
            FirebaseCrashlytics.getInstance().setUserId(""+user.getUserId());
            FirebaseCrashlytics.getInstance().setCustomKey("PhoneNumber",user.getPhoneNumber());
        } catch (Exception ignored) {
            FirebaseCrashlytics.getInstance().log("user id not saved");
        }
        callback.onSuccess(user);
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        FirebaseCrashlytics.getInstance().log("t"+" getUserInfo > onFailure");
        callback.onFailure(error);
    }
}
