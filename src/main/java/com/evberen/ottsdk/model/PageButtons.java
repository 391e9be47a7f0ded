/*
 * Describes which action buttons a page shows and their state: two favourite flags plus nested
 * download, record, like and feedback objects, filled by Gson from the annotated JSON keys. Every
 * nested type shown here is Parcelable, so the whole tree can travel in a Parcel. Each
 * writeToParcel writes its fields in a fixed order, and the matching Parcel constructor and
 * readFromParcel read them back in that same order. Changing a write in one place without the
 * matching read shifts every field after it.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PageButtons implements Parcelable {

    @SerializedName("showFavouriteButton")
    public Boolean showFavouriteButton;
    @SerializedName("isFavourite")
    public Boolean isFavourite;
    /**
     * The JSON key is "download" while the field is named downloadable; Gson goes by the
     * annotation, so renaming the field does not change the JSON key.
     */
    @SerializedName("download")
    public Downloadable downloadable;
    @SerializedName("record")
    public Record record;
    @SerializedName("userLike")
    public UserLike userLike;
    @SerializedName("feedback")
    public Feedback feedback;

    /**
     * Leaves every field null; Gson fills the fields from JSON on an instance made this way.
     */
    public PageButtons() {
    }

    public Downloadable getDownloadable() {
        return downloadable;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public Boolean getIsFavourite() {
        return isFavourite;
    }

    public Record getRecord() {
        return record;
    }

    public Boolean getShowFavouriteButton() {
        return showFavouriteButton;
    }

    public UserLike getUserLike() {
        return userLike;
    }

    public void setDownloadable(Downloadable downloadable) {
        this.downloadable = downloadable;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    public void setIsFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    public void setShowFavouriteButton(Boolean showFavouriteButton) {
        this.showFavouriteButton = showFavouriteButton;
    }

    public void setUserLike(UserLike userLike) {
        this.userLike = userLike;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: two Booleans through readValue, then four
     * Parcelables. readValue and readParcelable return null where null was written, so missing
     * buttons stay missing after the round trip.
     */
    public PageButtons(Parcel in) {
        showFavouriteButton = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isFavourite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        downloadable = in.readParcelable(Downloadable.class.getClassLoader());
        record = in.readParcelable(Record.class.getClassLoader());
        userLike = in.readParcelable(UserLike.class.getClassLoader());
        feedback = in.readParcelable(Feedback.class.getClassLoader());
    }

    /**
     * writeValue is used for the Boolean fields because it can record null as well as true and
     * false; a primitive boolean write would have to unbox the value and would fail on null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(showFavouriteButton);
        dest.writeValue(isFavourite);
        dest.writeParcelable(downloadable, flags);
        dest.writeParcelable(record, flags);
        dest.writeParcelable(userLike, flags);
        dest.writeParcelable(feedback, flags);
    }

    /**
     * Repeats the constructor's reads into an existing instance and overwrites every field. The
     * same ordering rule applies, so this method must change together with writeToParcel and the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel src) {
        showFavouriteButton = (Boolean) src.readValue(Boolean.class.getClassLoader());
        isFavourite = (Boolean) src.readValue(Boolean.class.getClassLoader());
        downloadable = src.readParcelable(Downloadable.class.getClassLoader());
        record = src.readParcelable(Record.class.getClassLoader());
        userLike = src.readParcelable(UserLike.class.getClassLoader());
        feedback = src.readParcelable(Feedback.class.getClassLoader());
    }

    /**
     * Used by the platform and by readParcelable to rebuild PageButtons; newArray only allocates
     * the array, so every slot is null.
     */
    public static final Creator<PageButtons> CREATOR = new Creator<PageButtons>() {
        @Override
        public PageButtons createFromParcel(Parcel in) {
            return new PageButtons(in);
        }

        @Override
        public PageButtons[] newArray(int size) {
            return new PageButtons[size];
        }
    };

    /**
     * Holds the like-button state: whether to show the button, whether the user has liked the
     * item, a message and an error code.
     */
    public static class UserLike implements Parcelable {
        @SerializedName("errorCode")
        public int errorCode;
        @SerializedName("isLiked")
        public Boolean isLiked;
        @SerializedName("message")
        public String message;
        @SerializedName("showLikeButton")
        public Boolean showLikeButton;

        public UserLike() {
        }

        public int getErrorCode() {
            return errorCode;
        }

        public Boolean getIsLiked() {
            return isLiked;
        }

        public String getMessage() {
            return message;
        }

        public Boolean getShowLikeButton() {
            return showLikeButton;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setIsLiked(Boolean isLiked) {
            this.isLiked = isLiked;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setShowLikeButton(Boolean showLikeButton) {
            this.showLikeButton = showLikeButton;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads showLikeButton, isLiked, message, then errorCode. This order differs from the
         * declaration order but matches writeToParcel and the Parcel constructor.
         */
        public void readFromParcel(Parcel src) {
            showLikeButton = (Boolean) src.readValue(Boolean.class.getClassLoader());
            isLiked = (Boolean) src.readValue(Boolean.class.getClassLoader());
            message = src.readString();
            errorCode = src.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(showLikeButton);
            dest.writeValue(isLiked);
            dest.writeString(message);
            // errorCode is written with writeInt directly; as a primitive it needs no null marker.
            dest.writeInt(errorCode);
        }

        public UserLike(Parcel in) {
            showLikeButton = (Boolean) in.readValue(Boolean.class.getClassLoader());
            isLiked = (Boolean) in.readValue(Boolean.class.getClassLoader());
            message = in.readString();
            errorCode = in.readInt();
        }

        public static final Creator<UserLike> CREATOR = new Creator<UserLike>() {
            @Override
            public UserLike createFromParcel(Parcel source) {
                return new UserLike(source);
            }

            @Override
            public UserLike[] newArray(int size) {
                return new UserLike[size];
            }
        };
    }

    /**
     * Holds two independent feedback flags; nothing here requires that showFeedback implies
     * feedbackAllowed or the reverse.
     */
    public static class Feedback implements Parcelable {

        @SerializedName("showFeedback")
        public Boolean showFeedback;
        @SerializedName("feedbackAllowed")
        public Boolean feedbackAllowed;

        public Feedback() {
        }

        public Boolean getFeedbackAllowed() {
            return feedbackAllowed;
        }

        public Boolean getShowFeedback() {
            return showFeedback;
        }

        public void setFeedbackAllowed(Boolean feedbackAllowed) {
            this.feedbackAllowed = feedbackAllowed;
        }

        public void setShowFeedback(Boolean showFeedback) {
            this.showFeedback = showFeedback;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads feedbackAllowed before showFeedback, the reverse of the declaration order, to
         * match writeToParcel. Swapping the order on only one side would exchange the two flags
         * without any error.
         */
        public void readFromParcel(Parcel src) {
            feedbackAllowed = (Boolean) src.readValue(Boolean.class.getClassLoader());
            showFeedback = (Boolean) src.readValue(Boolean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(feedbackAllowed);
            dest.writeValue(showFeedback);
        }

        public Feedback(Parcel in) {
            feedbackAllowed = (Boolean) in.readValue(Boolean.class.getClassLoader());
            showFeedback = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        public static final Creator<Feedback> CREATOR = new Creator<Feedback>() {
            @Override
            public Feedback createFromParcel(Parcel source) {
                return new Feedback(source);
            }

            @Override
            public Feedback[] newArray(int size) {
                return new Feedback[size];
            }
        };
    }

    /**
     * Holds the recording-button state: whether the item is recorded, the button label, a channel
     * id and an attributes string kept as raw text.
     */
    public static class Record implements Parcelable {
        @SerializedName("attributes")
        public String attributes;
        @SerializedName("buttonText")
        public String buttonText;
        @SerializedName("channelId")
        public String channelId;
        @SerializedName("isRecorded")
        public Boolean isRecorded;

        public Record() {
        }

        public String getAttributes() {
            return attributes;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getChannelId() {
            return channelId;
        }

        public Boolean getIsRecorded() {
            return isRecorded;
        }

        public void setAttributes(String attributes) {
            this.attributes = attributes;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setIsRecorded(Boolean isRecorded) {
            this.isRecorded = isRecorded;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes isRecorded, buttonText, channelId, then attributes, and the Parcel
            // constructor reads the same sequence. The three strings share one type, so a mismatch
            // would swap their values without any error.
            dest.writeValue(isRecorded);
            dest.writeString(buttonText);
            dest.writeString(channelId);
            dest.writeString(attributes);
        }

        public Record(Parcel in) {
            isRecorded = (Boolean) in.readValue(Boolean.class.getClassLoader());
            buttonText = in.readString();
            channelId = in.readString();
            attributes = in.readString();
        }

        public static final Creator<Record> CREATOR = new Creator<Record>() {
            @Override
            public Record createFromParcel(Parcel source) {
                return new Record(source);
            }

            @Override
            public Record[] newArray(int size) {
                return new Record[size];
            }
        };
    }
}
