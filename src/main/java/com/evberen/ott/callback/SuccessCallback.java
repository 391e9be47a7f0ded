/*
 * Parcelable callback that is handed one untyped result object on success, so it can travel inside
 * a Parcel.
 */
package com.evberen.ott.callback;

import android.os.Parcelable;

public interface SuccessCallback extends Parcelable {
    void onSuccess(Object object);
}
