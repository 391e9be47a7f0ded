/*
 * Holds the result of an order status lookup. Gson fills it from JSON through the @SerializedName
 * keys, and Android passes it between components as a Parcelable. The nested TargetParams carries
 * three message strings and is parcelled inside the outer object. writeToParcel, the Parcel
 * constructor and readFromParcel all walk the same nine fields in the same order. The parcel
 * stream is positional, so adding or reordering a field means changing all three methods together.
 */
package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderStatusResponse implements Parcelable {

    /**
     * Boxed Long so that a missing JSON key stays null instead of 0. It goes through writeValue
     * and readValue, which carry that null across a parcel.
     */
    @SerializedName("startTime")
    public Long startTime;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("gateway")
    public String gateway;
    @SerializedName("referenceId")
    public String referenceId;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    /**
     * Boxed Integer for the same reason as startTime: an absent key stays null through both JSON
     * and the parcel.
     */
    @SerializedName("userId")
    public Integer userId;
    @SerializedName("targetParams")
    public TargetParams targetParams;
    /**
     * Stays null when the JSON has no images key. createStringArrayList turns a parcelled null
     * list back into null, not into an empty list.
     */
    @SerializedName("images")
    public List<String> images = null;

    /**
     * Android calls this to rebuild single instances and arrays when unparcelling. It delegates to
     * the Parcel constructor, so that constructor's read order is the one that counts.
     */
    public static final Parcelable.Creator<OrderStatusResponse> CREATOR
            = new Parcelable.Creator<OrderStatusResponse>() {
        public OrderStatusResponse createFromParcel(Parcel in) {
            return new OrderStatusResponse(in);
        }

        public OrderStatusResponse[] newArray(int size) {
            return new OrderStatusResponse[size];
        }
    };

    /**
     * Used by Gson and by callers building an instance by hand. Every field starts null.
     */
    public OrderStatusResponse() {
    }

    public String getGateway() {
        return gateway;
    }

    /**
     * @return The images
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return The orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * @return The referenceId
     */
    public String getReferenceId() {
        return referenceId;
    }

    /**
     * @return The startTime
     */
    public Long getStartTime() {
        return startTime;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The targetParams
     */
    public TargetParams getTargetParams() {
        return targetParams;
    }

    /**
     * @return The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * Refills an existing object in the same order as the Parcel constructor. The parcel must be
     * positioned at the start of data written by writeToParcel, or each field gets its neighbour's
     * value.
     */
    public void readFromParcel(Parcel in) {
        startTime = (Long) in.readValue((Long.class.getClassLoader()));
        orderId = in.readString();
        gateway = in.readString();
        referenceId = in.readString();
        status = in.readString();
        message = in.readString();
        userId = (Integer) in.readValue((Integer.class.getClassLoader()));
        targetParams = in.readParcelable((TargetParams.class.getClassLoader()));
        images = in.createStringArrayList();
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    /**
     * @param images The images
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param orderId The orderId
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * @param referenceId The referenceId
     */
    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * @param startTime The startTime
     */
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param targetParams The targetParams
     */
    public void setTargetParams(TargetParams targetParams) {
        this.targetParams = targetParams;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Fixed order: startTime, orderId, gateway, referenceId, status, message, userId,
     * targetParams, images. Five strings in a row means that swapping two writes throws nothing.
     * It would silently exchange, for example, orderId and gateway on the reading side.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(startTime);
        dest.writeString(orderId);
        dest.writeString(gateway);
        dest.writeString(referenceId);
        dest.writeString(status);
        dest.writeString(message);
        dest.writeValue(userId);
        // writeParcelable records the class name before the content. A null targetParams is
        // written as null and read back as null.
        dest.writeParcelable(targetParams, flags);
        dest.writeStringList(images);
    }

    /**
     * Mirrors writeToParcel read for read. readValue with the boxed type's class loader returns
     * the same Long or Integer, or null.
     */
    public OrderStatusResponse(Parcel in) {
        startTime = (Long) in.readValue((Long.class.getClassLoader()));
        orderId = in.readString();
        gateway = in.readString();
        referenceId = in.readString();
        status = in.readString();
        message = in.readString();
        userId = (Integer) in.readValue((Integer.class.getClassLoader()));
        targetParams = in.readParcelable((TargetParams.class.getClassLoader()));
        images = in.createStringArrayList();
    }

    /**
     * Groups the msg1, msg2 and msg3 JSON keys. It is parcelled as three strings in that order.
     */
    public static class TargetParams implements Parcelable {

        @SerializedName("msg1")
        public String msg1;
        @SerializedName("msg2")
        public String msg2;
        @SerializedName("msg3")
        public String msg3;
        public static final Parcelable.Creator<TargetParams> CREATOR
                = new Parcelable.Creator<TargetParams>() {
            public TargetParams createFromParcel(Parcel in) {
                return new TargetParams(in);
            }

            public TargetParams[] newArray(int size) {
                return new TargetParams[size];
            }
        };

        public TargetParams() {
        }

        /**
         * @return The msg1
         */
        public String getMsg1() {
            return msg1;
        }

        /**
         * @return The msg2
         */
        public String getMsg2() {
            return msg2;
        }

        /**
         * @return The msg3
         */
        public String getMsg3() {
            return msg3;
        }

        /**
         * Same order as writeToParcel and the Parcel constructor; all three must change together.
         */
        public void readFromParcel(Parcel in) {
            msg1 = in.readString();
            msg2 = in.readString();
            msg3 = in.readString();
        }

        /**
         * @param msg1 The msg1
         */
        public void setMsg1(String msg1) {
            this.msg1 = msg1;
        }

        /**
         * @param msg2 The msg2
         */
        public void setMsg2(String msg2) {
            this.msg2 = msg2;
        }

        /**
         * @param msg3 The msg3
         */
        public void setMsg3(String msg3) {
            this.msg3 = msg3;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(msg1);
            dest.writeString(msg2);
            dest.writeString(msg3);
        }

        public TargetParams(Parcel in) {
            msg1 = in.readString();
            msg2 = in.readString();
            msg3 = in.readString();
        }

    }
}
