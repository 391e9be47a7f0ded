/*
 * Holds session identifiers parsed by Gson. The same kind of value can arrive under two JSON
 * spellings: session_id and tenant_code fill the liteSdk fields, while sessionId and tenantCode
 * fill the others. Gson sets only the fields whose keys appear, so a caller looking for a session
 * id or tenant code may need to check both fields. The class has no parceling code.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

public class Session {
	
    @SerializedName("session_id")
    public String liteSdkSessionId;
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("tenant_code")
    public String liteSdkTenantCode;
    @SerializedName("tenantCode")
    public String tenantCode;

    /**
     * box_id is snake_case while countryCode is camelCase; each key must match the JSON spelling
     * exactly or the field stays null.
     */
    @SerializedName("box_id")
    public String boxId;
    @SerializedName("countryCode")
    public String countryCode;

    public String getLiteSdkSessionId() {
        return liteSdkSessionId;
    }

    public void setLiteSdkSessionId(String liteSdkSessionId) {
        this.liteSdkSessionId = liteSdkSessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLiteSdkTenantCode() {
        return liteSdkTenantCode;
    }

    public void setLiteSdkTenantCode(String liteSdkTenantCode) {
        this.liteSdkTenantCode = liteSdkTenantCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }


    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

}
