package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Ids, timestamps and status are boxed, so any of them can be null. Unboxing to long or int on a
 * missing value throws NullPointerException.
 */
public class Questions {
    @SerializedName("attachmentPath")
    public String attachmentPath;
    @SerializedName("contentId")
    public Long contentId;
    @SerializedName("contentType")
    public String contentType;
    /**
     * hasAttachment is stored independently of attachmentPath, and nothing keeps the two
     * consistent.
     */
    @SerializedName("hasAttachment")
    public Boolean hasAttachment;
    @SerializedName("id")
    public Long id;
    @SerializedName("status")
    public Integer status;
    @SerializedName("lastUpdatedTime")
    public Long lastUpdatedTime;
    @SerializedName("postedTime")
    public Long postedTime;
    @SerializedName("question")
    public String question;
    @SerializedName("userId")
    public Long userId;
    @SerializedName("userName")
    public String userName;

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public Long getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public Boolean getHasAttachment() {
        return hasAttachment;
    }

    public Long getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public Long getPostedTime() {
        return postedTime;
    }

    public String getQuestion() {
        return question;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setHasAttachment(Boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setLastUpdatedTime(Long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public void setPostedTime(Long postedTime) {
        this.postedTime = postedTime;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
