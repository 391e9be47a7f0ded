/*
 * A Parcelable with no state, so a parcel round trip always yields a new, empty instance.
 */
package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;

public class Attributes_ implements Parcelable{


    public Attributes_() {
    }

    public Attributes_(Parcel in) {
    }

    public static final Creator<Attributes_> CREATOR = new Creator<Attributes_>() {
        @Override
        public Attributes_ createFromParcel(Parcel in) {
            return new Attributes_(in);
        }

        @Override
        public Attributes_[] newArray(int size) {
            return new Attributes_[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the Parcel constructor that reads nothing. Any field added must be
     * written here and read back there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
