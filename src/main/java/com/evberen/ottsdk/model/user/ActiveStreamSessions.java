/*
 * Plain data holder that Gson fills from JSON describing one active streaming session, with
 * device, tenant and product identifiers and a nested location record. Each field carries
 * @SerializedName with the same spelling as its Java name, so the JSON key stays bound to the
 * field even if the field is renamed. Getters and setters only read and write the public fields,
 * with no checks, copies or derived values, so a field whose key is missing from the JSON stays
 * null.
 */
package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

public class ActiveStreamSessions
{
    @SerializedName("appSessionId")
    public String appSessionId;
    @SerializedName("boxId")
    public String boxId;
    @SerializedName("deviceIconUrl")
    public String deviceIconUrl;
    /**
     * deviceId is a boxed Long, not a long, so it can be null when the key is absent; unboxing it
     * into a primitive without a null check throws NullPointerException.
     */
    @SerializedName("deviceId")
    public Long deviceId;
    @SerializedName("deviceName")
    public String deviceName;
    @SerializedName("deviceSubtype")
    public String deviceSubtype;
    /**
     * lastUpdatedTime is also a boxed Long with the same null case; the code gives no unit or
     * epoch for the number, so it is passed through exactly as received.
     */
    @SerializedName("lastUpdatedTime")
    public Long lastUpdatedTime;
    @SerializedName("productCode")
    public String productCode;
    @SerializedName("streamPollKey")
    public String streamPollKey;
    @SerializedName("tenantCode")
    public String tenantCode;
    /**
     * Holds the nested JSON object under userLocation, mapped to the inner UserLocation class
     * below; it is null when the key is absent.
     */
    @SerializedName("userLocation")
    public UserLocation userLocation;

    /**
     * Accessors below return the field as is; because the fields are also public, callers can
     * bypass them, and both routes see the same value.
     */
    public String getAppSessionId() {
        return appSessionId;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getDeviceIconUrl() {
        return deviceIconUrl;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSubtype() {
        return deviceSubtype;
    }

    public Long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getStreamPollKey() {
        return streamPollKey;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public UserLocation getUserLocation() {
        return userLocation;
    }

    public void setAppSessionId(String appSessionId) {
        this.appSessionId = appSessionId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public void setDeviceIconUrl(String deviceIconUrl) {
        this.deviceIconUrl = deviceIconUrl;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSubtype(String deviceSubtype) {
        this.deviceSubtype = deviceSubtype;
    }

    public void setLastUpdatedTime(Long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setStreamPollKey(String streamPollKey) {
        this.streamPollKey = streamPollKey;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setUserLocation(UserLocation userLocation) {
        this.userLocation = userLocation;
    }
    /**
     * Non-static inner class, so creating one directly in Java needs an enclosing instance, as in
     * session.new UserLocation(); its fields are all strings with the same one-to-one key mapping
     * and plain accessors as the outer class.
     */
    public class UserLocation{

        @SerializedName("city")
        public String city;
        @SerializedName("continentCode")
        public String continentCode;
        @SerializedName("country")
        public String country;
        @SerializedName("countryCode")
        public String countryCode;
        /**
         * ip is kept as text, with no parsing or format check.
         */
        @SerializedName("ip")
        public String ip;
        @SerializedName("postalCode")
        public String postalCode;
        @SerializedName("repCountryCode")
        public String repCountryCode;
        @SerializedName("state")
        public String state;
        @SerializedName("timezone")
        public String timezone;

        public String getCity() {
            return city;
        }

        public String getContinentCode() {
            return continentCode;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getIp() {
            return ip;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getRepCountryCode() {
            return repCountryCode;
        }

        public String getState() {
            return state;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setContinentCode(String continentCode) {
            this.continentCode = continentCode;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public void setRepCountryCode(String repCountryCode) {
            this.repCountryCode = repCountryCode;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }
    }


}
