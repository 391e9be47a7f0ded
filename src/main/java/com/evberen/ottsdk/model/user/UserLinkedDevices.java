package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * loggedinTime and loginTime are separate fields, and neither is derived from the other. All
 * numeric values are boxed and may be null.
 */
public class UserLinkedDevices {
    @SerializedName("boxId")
    public String boxId;
    @SerializedName("clientAppVersion")
    public String clientAppVersion;
    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("isCurrentDevice")
    public Boolean isCurrentDevice;
    @SerializedName("deviceId")
    public Integer deviceId;
    @SerializedName("deviceSubtype")
    public String deviceSubtype;
    @SerializedName("loggedinTime")
    public Long loggedinTime;
    @SerializedName("loginMode")
    public Integer loginMode;
    @SerializedName("loginTime")
    public Long loginTime;
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("timezone")
    public String timezone;
    @SerializedName("userId")
    public Long userId;
    @SerializedName("deviceTypeDetails")
    public DeviceTypeDetails deviceTypeDetails;

    public String getBoxId() {
        return boxId;
    }

    public String getClientAppVersion() {
        return clientAppVersion;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * getCurrentDevice and getIsCurrentDevice read the same field. Use either one, since both
     * return identical values.
     */
    public Boolean getCurrentDevice() {
        return isCurrentDevice;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public String getDeviceSubtype() {
        return deviceSubtype;
    }

    public DeviceTypeDetails getDeviceTypeDetails() {
        return deviceTypeDetails;
    }

    public Boolean getIsCurrentDevice() {
        return isCurrentDevice;
    }

    public Long getLoggedinTime() {
        return loggedinTime;
    }

    public Integer getLoginMode() {
        return loginMode;
    }

    public Long getLoginTime() {
        return loginTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTimezone() {
        return timezone;
    }

    public Long getUserId() {
        return userId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public void setClientAppVersion(String clientAppVersion) {
        this.clientAppVersion = clientAppVersion;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * This writes the same field as setIsCurrentDevice. The last call wins.
     */
    public void setCurrentDevice(Boolean currentDevice) {
        isCurrentDevice = currentDevice;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceSubtype(String deviceSubtype) {
        this.deviceSubtype = deviceSubtype;
    }

    public void setDeviceTypeDetails(DeviceTypeDetails deviceTypeDetails) {
        this.deviceTypeDetails = deviceTypeDetails;
    }

    public void setIsCurrentDevice(Boolean isCurrentDevice) {
        this.isCurrentDevice = isCurrentDevice;
    }

    public void setLoggedinTime(Long loggedinTime) {
        this.loggedinTime = loggedinTime;
    }

    public void setLoginMode(Integer loginMode) {
        this.loginMode = loginMode;
    }

    public void setLoginTime(Long loginTime) {
        this.loginTime = loginTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * This is a non-static inner class, so an instance needs an enclosing UserLinkedDevices
     * object.
     */
    public class DeviceTypeDetails {
        @SerializedName("description")
        public String description;
        @SerializedName("image")
        public String image;
        @SerializedName("name")
        public String name;

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
