/*
 * Gson data holder for one status bucket of reporter videos: a status id, its name and a count,
 * each left null when its JSON key is missing.
 */
package com.evberen.ottsdk.model.reporter;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ReporterVideosStatus {

    /**
     * count is a boxed Integer, so test it for null before unboxing.
     */
    @SerializedName("count")
    public Integer count;
    @SerializedName("statusId")
    public Integer statusId;
    @SerializedName("statusName")
    public String statusName;

    public Integer getCount() {
        return count;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
