/*
 * Carries a titled list of watch options that Gson can fill from JSON and that Android can pass
 * between components as a Parcelable. writeToParcel writes title, subtitle and then the option
 * list, and the Parcel constructor reads them back in that same order. Each AvailableOption
 * likewise writes and reads its five strings in one fixed order. The CREATOR field in each class
 * is what the framework uses to rebuild instances from a Parcel.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WatchOptions implements Parcelable {

    @SerializedName("availableOptions")
    public List<AvailableOption> availableOptions;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;

    /**
     * Reads in the order writeToParcel wrote; swapping any two reads would put one string into the
     * other's field. A list written as null comes back as an empty ArrayList, since writeList
     * stores a count of -1 and readList then adds nothing.
     */
    public WatchOptions(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        availableOptions = new ArrayList<>();
        // The class loader lets readList find AvailableOption and its CREATOR for each element.
        in.readList(availableOptions, AvailableOption.class.getClassLoader());
    }

    public List<AvailableOption> getAvailableOptions() {
        return availableOptions;
    }


    public String getSubtitle() {
        return subtitle;
    }


    public String getTitle() {
        return title;
    }

    public void setAvailableOptions(List<AvailableOption> availableOptions) {
        this.availableOptions = availableOptions;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        // writeList records each element together with its class name, which lets readList rebuild
        // it as an AvailableOption.
        dest.writeList(this.availableOptions);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written contents.
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Creator<WatchOptions> CREATOR = new Creator<WatchOptions>() {
        @Override
        public WatchOptions createFromParcel(Parcel in) {
            return new WatchOptions(in);
        }

        @Override
        public WatchOptions[] newArray(int size) {
            return new WatchOptions[size];
        }
    };

    /**
     * A static nested Parcelable, so instances hold no reference to an enclosing
     * WatchOptions.
     */
    public static class AvailableOption  implements Parcelable {

        @SerializedName("targetPath")
        public String targetPath;
        @SerializedName("expiry")
        public String expiry;
        @SerializedName("networkPath")
        public String networkPath;
        @SerializedName("name")
        public String name;
        @SerializedName("episodeInfo")
        public String episodeInfo;


        /**
         * Reads name, episodeInfo, networkPath, expiry and targetPath, the order writeToParcel
         * writes them, which differs from the field declaration order. Reordering in one place
         * must be matched in the other.
         */
        public AvailableOption(Parcel parcel)
        {
            name = parcel.readString();
            episodeInfo = parcel.readString();
            networkPath = parcel.readString();
            expiry = parcel.readString();
            targetPath = parcel.readString();
        }

        public String getTargetPath() {
            return targetPath;
        }

        public String getExpiry() {
            return expiry;
        }

        public String getNetworkPath() {
            return networkPath;
        }

        public String getName() {
            return name;
        }

        public String getEpisodeInfo() {
            return episodeInfo;
        }

        public void setTargetPath(String targetPath) {
            this.targetPath = targetPath;
        }

        public void setExpiry(String expiry) {
            this.expiry = expiry;
        }

        public void setNetworkPath(String networkPath) {
            this.networkPath = networkPath;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setEpisodeInfo(String episodeInfo) {
            this.episodeInfo = episodeInfo;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.episodeInfo);
            dest.writeString(this.networkPath);
            dest.writeString(this.expiry);
            dest.writeString(this.targetPath);
        }
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used when WatchOptions' readList rebuilds each element of the option list.
         */
        public static final Creator<AvailableOption> CREATOR = new Creator<AvailableOption>() {
            @Override
            public AvailableOption createFromParcel(Parcel in) {
                return new AvailableOption(in);
            }

            @Override
            public AvailableOption[] newArray(int size) {
                return new AvailableOption[size];
            }
        };

    }
}
