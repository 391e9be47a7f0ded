/*
 * Parcelable creator that rebuilds a ShortLinkInfo from a Parcel and makes ShortLinkInfo arrays;
 * ShortLinkInfo.CREATOR holds it.
 */
package com.evberen.ott.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortLinkCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new ShortLinkInfo(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new ShortLinkInfo[size];
    }
}
