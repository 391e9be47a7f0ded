/*
 * Describes an event on a page: an event code, a target type, a target path and optional target
 * parameters, filled by Gson from the annotated keys. The class and its nested TargetParams are
 * both Parcelable. Each writes its fields in declaration order, and its Parcel constructor reads
 * them back in that same order. Its three consecutive strings must stay aligned, or their values
 * swap without any error.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PageEventInfo implements Parcelable {

    @SerializedName("eventCode")
    public String eventCode;
    @SerializedName("targetType")
    public String targetType;
    @SerializedName("targetPath")
    public String targetPath;
    /**
     * targetParams is null when the JSON has no targetParams key; writeParcelable and
     * readParcelable carry that null through a Parcel.
     */
    @SerializedName("targetParams")
    public TargetParams targetParams;

    public PageEventInfo() {
    }

    public String getEventCode() {
        return eventCode;
    }

    public TargetParams getTargetParams() {
        return targetParams;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setTargetParams(TargetParams targetParams) {
        this.targetParams = targetParams;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readParcelable gets the TargetParams class loader so the nested type can be found when
     * targetParams is rebuilt after the three strings.
     */
    public PageEventInfo(Parcel in) {
        eventCode = in.readString();
        targetType = in.readString();
        targetPath = in.readString();
        targetParams = in.readParcelable(TargetParams.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventCode);
        dest.writeString(targetType);
        dest.writeString(targetPath);
        dest.writeParcelable(targetParams, flags);
    }

    public static final Creator<PageEventInfo> CREATOR = new Creator<PageEventInfo>() {
        @Override
        public PageEventInfo createFromParcel(Parcel in) {
            return new PageEventInfo(in);
        }

        @Override
        public PageEventInfo[] newArray(int size) {
            return new PageEventInfo[size];
        }
    };

    /**
     * Holds the button and redirect options for the event target as strings, including
     * autoRedirect and isDefault. Nothing here converts these values to booleans, so any
     * conversion is left to the code that reads them.
     */
    public static class TargetParams implements Parcelable {
        @SerializedName("autoRedirect")
        public String autoRedirect;
        @SerializedName("buttonText")
        public String buttonText;
        @SerializedName("isDefault")
        public String isDefault;

        public TargetParams() {
        }

        public String getAutoRedirect() {
            return autoRedirect;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setAutoRedirect(String autoRedirect) {
            this.autoRedirect = autoRedirect;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads autoRedirect, buttonText, then isDefault, in the same order writeToParcel writes
         * them; readString returns null for a field written as null.
         */
        public TargetParams(Parcel in) {
            autoRedirect = in.readString();
            buttonText = in.readString();
            isDefault = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(autoRedirect);
            dest.writeString(buttonText);
            dest.writeString(isDefault);
        }

        /**
         * Lets readParcelable in PageEventInfo rebuild TargetParams; newArray allocates an array
         * whose slots are all null.
         */
        public static final Creator<TargetParams> CREATOR = new Creator<TargetParams>() {
            @Override
            public TargetParams createFromParcel(Parcel in) {
                return new TargetParams(in);
            }

            @Override
            public TargetParams[] newArray(int size) {
                return new TargetParams[size];
            }
        };
    }
}
