/*
 * Wraps a Gson-parsed reply: a Boolean status and a Session taken from the JSON key response,
 * which getSession returns and setResponse replaces.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

public class SessionInfo {
	@SerializedName("status")
    public Boolean status;
    @SerializedName("response")
    public Session response;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Session getSession() {
        return response;
    }

    public void setResponse(Session response) {
        this.response = response;
    }

}
