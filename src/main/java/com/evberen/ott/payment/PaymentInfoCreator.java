/*
 * Rebuilds PaymentInfo objects from a Parcel and allocates PaymentInfo arrays for the Parcelable
 * machinery.
 */
package com.evberen.ott.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentInfoCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source)
    {
        return new PaymentInfo(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return new PaymentInfo[size];
    }
}
