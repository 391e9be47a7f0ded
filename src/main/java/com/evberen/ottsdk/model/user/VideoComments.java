/*
 * Maps one comment entry from JSON through Gson: its id, its text and whether it has replies.
 */
package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

public class VideoComments {

    @SerializedName("commentId")
    public Integer commentId;
    @SerializedName("comment")
    public String comment;
    /**
     * Boolean rather than boolean, so a missing hasReplies key reads as null, and unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("hasReplies")
    public Boolean hasReplies;

    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Boolean getHasReplies() {
        return hasReplies;
    }

    public void setHasReplies(Boolean hasReplies) {
        this.hasReplies = hasReplies;
    }
}
