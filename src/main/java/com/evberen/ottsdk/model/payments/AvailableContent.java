/*
 * Holds a message and a list of PackageContent groups, each with a dataType tag, a list of Card
 * items and its own message, filled by Gson from the annotated JSON keys. Both classes are
 * Parcelable: the outer writeToParcel writes the message and then the list, writeList calls each
 * PackageContent's writeToParcel, and the Parcel constructors read the values back in the same
 * sequence.
 */
package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.evberen.ottsdk.model.Card;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class AvailableContent implements Parcelable {
    @SerializedName("message")
    public String message;
    @SerializedName("content")
    public List<PackageContent> packageContent = null;

    public AvailableContent() {
    }

    public AvailableContent(Parcel in) {
        message = in.readString();
        // A new list is created before readList fills it, so a list written as null comes back as
        // an empty list, not null.
        packageContent = new ArrayList<>();
        in.readList(packageContent, PackageContent.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds instances, so it must stay
     * public and static under that name.
     */
    public static final Creator<AvailableContent> CREATOR = new Creator<AvailableContent>() {
        @Override
        public AvailableContent createFromParcel(Parcel in) {
            return new AvailableContent(in);
        }

        @Override
        public AvailableContent[] newArray(int size) {
            return new AvailableContent[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PackageContent> getPackageContent() {
        return packageContent;
    }

    public void setPackageContent(List<PackageContent> packageContent) {
        this.packageContent = packageContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static class PackageContent implements Parcelable {
        @SerializedName("dataType")
        public String dataType;
        @SerializedName("data")
        public List<Card> data = null;
        @SerializedName("message")
        public String message;

        public PackageContent(Parcel in) {
            dataType = in.readString();
            // createTypedArrayList returns null when a null list was written, so data can come
            // back null while the outer packageContent cannot.
            data = in.createTypedArrayList(Card.CREATOR);
            message = in.readString();
        }

        public static final Creator<PackageContent> CREATOR = new Creator<PackageContent>() {
            @Override
            public PackageContent createFromParcel(Parcel in) {
                return new PackageContent(in);
            }

            @Override
            public PackageContent[] newArray(int size) {
                return new PackageContent[size];
            }
        };

        public PackageContent() {
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public List<Card> getData() {
            return data;
        }

        public void setData(List<Card> data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(dataType);
            // writeTypedList stores only each Card's contents, not its class, which is why the
            // constructor must rebuild the items through Card.CREATOR.
            dest.writeTypedList(data);
            dest.writeString(message);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        // writeList records each element's class, which readList resolves with PackageContent's
        // class loader in the constructor.
        dest.writeList(packageContent);
    }
}
