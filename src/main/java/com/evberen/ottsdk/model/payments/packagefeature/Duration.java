/*
 * A subscription duration: a title, a code, a time-field name and an Integer count of time units.
 * Gson fills it from JSON, and it implements Parcelable with matched write and read sequences.
 */
package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Duration implements Parcelable{

    @SerializedName("timeFieldName")
    public String timeFieldName;
    @SerializedName("title")
    public String title;
    @SerializedName("code")
    public String code;
    @SerializedName("timeUnits")
    public Integer timeUnits;

    public String getTimeFieldName() {
        return timeFieldName;
    }

    public void setTimeFieldName(String timeFieldName) {
        this.timeFieldName = timeFieldName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getTimeUnits() {
        return timeUnits;
    }

    public void setTimeUnits(Integer timeUnits) {
        this.timeUnits = timeUnits;
    }

    public Duration() {
    }

    /**
     * The read order is title, code, timeFieldName, timeUnits, matching writeToParcel rather than
     * the order the fields are declared in.
     */
    public Duration(Parcel in) {
        title = (String) in.readValue(String.class.getClassLoader());
        code = (String) in.readValue(String.class.getClassLoader());
        timeFieldName = (String) in.readValue(String.class.getClassLoader());
        // readValue returns null when a null Integer was written, so timeUnits can be null after
        // unparcelling.
        timeUnits = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<Duration> CREATOR = new Creator<Duration>() {
        @Override
        public Duration createFromParcel(Parcel in) {
            return new Duration(in);
        }

        @Override
        public Duration[] newArray(int size) {
            return new Duration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value's type, so null strings and a null timeUnits are carried
        // through unchanged.
        dest.writeValue(title);
        dest.writeValue(code);
        dest.writeValue(timeFieldName);
        dest.writeValue(timeUnits);
    }
}
