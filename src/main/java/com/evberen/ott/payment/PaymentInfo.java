/*
 * Holds one payment option's QR flag, title and subtitle, and can be passed either as a
 * Serializable or as a Parcelable.
 */
package com.evberen.ott.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PaymentInfo implements Serializable, Parcelable
{
    public boolean isQRCode;
    public String title;
    public String subtitle;

    public PaymentInfo(boolean isQRCode, String title, String subtitle)
    {
        this.isQRCode = isQRCode;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Fields are written in the order flag, title, subtitle, and the Parcel constructor must
        // read them in that same order. The boolean travels as one byte, 1 for true, and any
        // non-zero byte reads back as true.
        dest.writeByte((byte) (isQRCode ? 1 : 0));
        dest.writeString(title);
        dest.writeString(subtitle);
    }

    public PaymentInfo(Parcel source)
    {
        this.isQRCode = source.readByte()!=0;
        this.title = source.readString();
        this.subtitle = source.readString();
    }

    public static final Parcelable.Creator<PaymentInfo> CREATOR = new PaymentInfoCreator();
}
