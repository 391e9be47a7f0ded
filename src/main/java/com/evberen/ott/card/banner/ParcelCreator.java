/*
 * Parcelable creator that rebuilds a CardItem from a Parcel and allocates CardItem arrays of a
 * given size.
 */
package com.evberen.ott.card.banner;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCreator implements Parcelable.Creator {

    @Override
    public CardItem createFromParcel(Parcel in) {
        return new CardItem(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new CardItem[size];
    }
}
