/*
 * Holds a stream's access and playback values parsed by Gson from JSON and carries them in Android
 * parcels. writeToParcel writes eight values in a fixed order, and both the Parcel constructor and
 * readFromParcel read them in that same order. That order differs from the field declarations:
 * errorCode is declared first but travels sixth. Every field is boxed, so each may be null after
 * parsing and after a parcel round trip.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StreamStatus implements Parcelable {

	@SerializedName("errorCode")
	public Integer errorCode;
	@SerializedName("hasAccess")
	public Boolean hasAccess;
	@SerializedName("previewStreamStatus")
	public Boolean previewStreamStatus;
	@SerializedName("isParentControlled")
	public Boolean isParentControlled;
	@SerializedName("message")
	public String message;
	@SerializedName("totalDurationInMillis")
	public Long totalDurationInMillis;
	@SerializedName("seekPositionInMillis")
	public Long seekPositionInMillis;
	@SerializedName("isFFEnabled")
	public Boolean isFFEnabled;
	/**
	 * createFromParcel delegates to the Parcel constructor; newArray returns an array of nulls.
	 */
	public final static Parcelable.Creator<StreamStatus> CREATOR = new Creator<StreamStatus>() {


		@SuppressWarnings({
				"unchecked"
		})
		public StreamStatus createFromParcel(Parcel in) {
			return new StreamStatus(in);
		}

		public StreamStatus[] newArray(int size) {
			return (new StreamStatus[size]);
		}

	};

	/**
	 * The read order is hasAccess, previewStreamStatus, isParentControlled, message,
	 * totalDurationInMillis, errorCode, seekPositionInMillis, isFFEnabled. For example, moving the
	 * errorCode read to the top here alone would make readValue return hasAccess's Boolean, and
	 * the Integer cast would throw ClassCastException.
	 */
	public StreamStatus(Parcel in) {
		this.hasAccess = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
		this.previewStreamStatus = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
		this.isParentControlled = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
		this.message = in.readString();
		this.totalDurationInMillis = ((Long) in.readValue((Long.class.getClassLoader())));
		this.errorCode = ((Integer) in.readValue((Integer.class.getClassLoader())));
		this.seekPositionInMillis =((Long) in.readValue((Long.class.getClassLoader())));
		this.isFFEnabled = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
	}

	public StreamStatus() {
	}

	/**
	 * Does the same eight reads as the Parcel constructor, overwriting this instance; keep it in
	 * step with writeToParcel.
	 */
	public void readFromParcel(Parcel in) {
		this.hasAccess = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
		this.previewStreamStatus = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
		this.isParentControlled = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
		this.message = in.readString();
		this.totalDurationInMillis = ((Long) in.readValue((Long.class.getClassLoader())));
		this.errorCode = ((Integer) in.readValue((Integer.class.getClassLoader())));
		this.seekPositionInMillis = ((Long) in.readValue((Long.class.getClassLoader())));
		this.isFFEnabled = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
	}

	public Integer getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}

	public Boolean getHasAccess() {
		return hasAccess;
	}

	public void setHasAccess(Boolean hasAccess) {
		this.hasAccess = hasAccess;
	}

	public Boolean getPreviewStreamStatus() {
		return previewStreamStatus;
	}

	public void setPreviewStreamStatus(Boolean previewStreamStatus) {
		this.previewStreamStatus = previewStreamStatus;
	}

	/**
	 * The accessors are named ParentControlled but read and write the isParentControlled field.
	 */
	public Boolean getParentControlled() {
		return isParentControlled;
	}

	public void setParentControlled(Boolean parentControlled) {
		isParentControlled = parentControlled;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	public Long getTotalDurationInMillis() {
		return totalDurationInMillis;
	}

	/**
	 * The parameter is named currentDurationInMillis, yet the value is stored in
	 * totalDurationInMillis.
	 */
	public void setTotalDurationInMillis(Long currentDurationInMillis) {
		this.totalDurationInMillis = currentDurationInMillis;
	}

	public Long getSeekPositionInMillis() {
		return seekPositionInMillis;
	}

	public void setSeekPositionInMillis(Long seekPositionInMillis) {
		this.seekPositionInMillis = seekPositionInMillis;
	}

	public Boolean getFFEnabled() {
		return isFFEnabled;
	}

	public void setFFEnabled(Boolean isFFEnabled) {
		this.isFFEnabled = isFFEnabled;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Each boxed value goes through writeValue, which writes a type tag first and accepts null.
	 * The message goes through writeString. The position of each value must match both readers.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(hasAccess);
		dest.writeValue(previewStreamStatus);
		dest.writeValue(isParentControlled);
		dest.writeString(message);
		dest.writeValue(totalDurationInMillis);
		dest.writeValue(errorCode);
		dest.writeValue(seekPositionInMillis);
		dest.writeValue(isFFEnabled);
	}
}
