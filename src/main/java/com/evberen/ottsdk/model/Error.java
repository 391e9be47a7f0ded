package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An error from the server's "error" object ({code, message, details}) or made by the SDK itself
 * (such as code 1 for no connection).
 */
public class Error implements Parcelable {

    @SerializedName("code")
    public Integer code;
    @SerializedName("message")
    public String message;
    @SerializedName("details")
    public ErrorDetails details;

    public Error() {
    }

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Error(int code, String message, ErrorDetails details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    protected Error(Parcel in) {
        code = (Integer) in.readValue(Integer.class.getClassLoader());
        message = in.readString();
        details = in.readParcelable(ErrorDetails.class.getClassLoader());
    }

    public static final Creator<Error> CREATOR = new Creator<Error>() {
        @Override
        public Error createFromParcel(Parcel in) {
            return new Error(in);
        }

        @Override
        public Error[] newArray(int size) {
            return new Error[size];
        }
    };

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ErrorDetails getDetails() {
        return details;
    }

    public void setDetails(ErrorDetails details) {
        this.details = details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeString(message);
        dest.writeParcelable(details, flags);
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", message='" + message + "'}";
    }
}
