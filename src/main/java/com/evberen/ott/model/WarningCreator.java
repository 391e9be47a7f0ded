/*
 * Parcelable creator that rebuilds WarningInfo objects from a Parcel and makes WarningInfo arrays;
 * WarningInfo.CREATOR holds it.
 */
package com.evberen.ott.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WarningCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new WarningInfo(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new WarningInfo[size];
    }
}
