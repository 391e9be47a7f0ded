package com.evberen.ottsdk.managers.Status;

import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.SessionInfo;

/**
 * Session generation. Results come back through a StatusCallback.
 */
public interface StatusManager {

    interface StatusCallback<T> {
        void onSuccess(T data);

        void onFailure(Error error);
    }

    void generateSession(StatusCallback<SessionInfo> statusCallback);

    void generateLiteSdkSession(String boxId, String tenantCode, StatusCallback<SessionInfo> statusCallback);
}
