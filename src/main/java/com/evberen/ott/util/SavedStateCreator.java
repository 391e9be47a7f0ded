/*
 * Parcelable creator that rebuilds CirclePageIndicator.SavedState from a Parcel and allocates
 * typed arrays of it, as Android parcel unmarshalling requires.
 */
package com.evberen.ott.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.evberen.ott.utils.CirclePageIndicator;

public class SavedStateCreator implements Parcelable.Creator<CirclePageIndicator.SavedState> {
    @Override
    public CirclePageIndicator.SavedState createFromParcel(Parcel in) {
        return new CirclePageIndicator.SavedState(in);
    }

    @Override
    public CirclePageIndicator.SavedState[] newArray(int size) {
        return new CirclePageIndicator.SavedState[size];
    }
}
