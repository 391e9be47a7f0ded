/*
 * Models a JSON response grouping four blocks: analytics settings, client version details,
 * IP-based location data and product parameters. LocationInfo holds one reference to each block,
 * and ClientInfo and ProductInfo each nest a further params object. Every class is a plain Gson
 * target with getters and setters, and any block or key absent from the JSON is left null. All
 * nested classes are non-static inner classes, so code that creates one directly needs an
 * enclosing LocationInfo, as in info.new IpInfo().
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

public class LocationInfo {

    /**
     * Each of the four top-level blocks may be null when its key is missing, so callers should
     * check before reading nested fields; for example, check getIpInfo() before calling
     * getCountryCode() on it.
     */
    @SerializedName("analyticsInfo")
    public AnalyticsInfo analyticsInfo;
    @SerializedName("clientInfo")
    public ClientInfo clientInfo;
    @SerializedName("ipInfo")
    public IpInfo ipInfo;
    @SerializedName("productInfo")
    public ProductInfo productInfo;

    public AnalyticsInfo getAnalyticsInfo() {
        return analyticsInfo;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public IpInfo getIpInfo() {
        return ipInfo;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setAnalyticsInfo(AnalyticsInfo analyticsInfo) {
        this.analyticsInfo = analyticsInfo;
    }

    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setIpInfo(IpInfo ipInfo) {
        this.ipInfo = ipInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Holds the analytics identifiers, auth key and collector address as strings, and two numeric
     * values as boxed Long.
     */
    public class AnalyticsInfo {

        @SerializedName("analyticsId")
        public String analyticsId;
        @SerializedName("authKey")
        public String authKey;
        @SerializedName("collectorAPI")
        public String collectorAPI;
        /**
         * hbRateInMillis and serverTime are boxed Long, so a missing key gives null. Unboxing that
         * null into a long throws NullPointerException, so check before doing arithmetic.
         */
        @SerializedName("hbRateInMillis")
        public Long hbRateInMillis;
        @SerializedName("serverTime")
        public Long serverTime;

        public String getAnalyticsId() {
            return analyticsId;
        }

        public String getAuthKey() {
            return authKey;
        }

        public String getCollectorAPI() {
            return collectorAPI;
        }

        public Long getHbRateInMillis() {
            return hbRateInMillis;
        }

        public Long getServerTime() {
            return serverTime;
        }

        public void setAnalyticsId(String analyticsId) {
            this.analyticsId = analyticsId;
        }

        public void setAuthKey(String authKey) {
            this.authKey = authKey;
        }

        public void setCollectorAPI(String collectorAPI) {
            this.collectorAPI = collectorAPI;
        }

        public void setHbRateInMillis(Long hbRateInMillis) {
            this.hbRateInMillis = hbRateInMillis;
        }

        public void setServerTime(Long serverTime) {
            this.serverTime = serverTime;
        }
    }

    /**
     * Client details: name, description, server and versionNumber strings, a numeric updateType
     * and a nested ClientParams block.
     */
    public class ClientInfo {

        @SerializedName("description")
        public String description;
        @SerializedName("name")
        public String name;
        @SerializedName("params")
        public ClientParams params;
        @SerializedName("server")
        public String server;
        /**
         * Boxed Integer; null means the JSON did not send updateType.
         */
        @SerializedName("updateType")
        public Integer updateType;
        @SerializedName("versionNumber")
        public String versionNumber;

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }

        public ClientParams getParams() {
            return params;
        }

        public String getServer() {
            return server;
        }

        public Integer getUpdateType() {
            return updateType;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParams(ClientParams params) {
            this.params = params;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public void setUpdateType(Integer updateType) {
            this.updateType = updateType;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }
    }

    /**
     * The JSON key TvVersionNumber is capitalized, and the field keeps that exact spelling. Its
     * getter and setter still follow the usual getTvVersionNumber and setTvVersionNumber form.
     */
    public class ClientParams {

        @SerializedName("TvVersionNumber")
        public String TvVersionNumber;
        @SerializedName("description1")
        public String description1;
        @SerializedName("description2")
        public String description2;
        @SerializedName("name1")
        public String name1;
        @SerializedName("name2")
        public String name2;

        public String getDescription1() {
            return description1;
        }

        public String getDescription2() {
            return description2;
        }

        public String getName1() {
            return name1;
        }

        public String getName2() {
            return name2;
        }

        public String getTvVersionNumber() {
            return TvVersionNumber;
        }

        public void setDescription1(String description1) {
            this.description1 = description1;
        }

        public void setDescription2(String description2) {
            this.description2 = description2;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public void setName2(String name2) {
            this.name2 = name2;
        }

        public void setTvVersionNumber(String tvVersionNumber) {
            this.TvVersionNumber = tvVersionNumber;
        }
    }

    /**
     * Every value here, including latitude and longitude, is stored as a String, so callers must
     * parse coordinates themselves. For example, Double.parseDouble on a latitude such as "52.5"
     * gives 52.5, after first guarding against null.
     */
    public class IpInfo {

        @SerializedName("city")
        public String city;
        @SerializedName("continentCode")
        public String continentCode;
        @SerializedName("continentName")
        public String continentName;
        @SerializedName("country")
        public String country;
        @SerializedName("countryCode")
        public String countryCode;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("postalCode")
        public String postalCode;
        @SerializedName("region")
        public String region;
        @SerializedName("timezone")
        public String timezone;
        /**
         * Holds the trueIP key as plain text; nothing here parses or validates the address.
         */
        @SerializedName("trueIP")
        public String trueIP;

        public String getCity() {
            return city;
        }

        public String getContinentCode() {
            return continentCode;
        }

        public String getContinentName() {
            return continentName;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getRegion() {
            return region;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getTrueIP() {
            return trueIP;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setContinentCode(String continentCode) {
            this.continentCode = continentCode;
        }

        public void setContinentName(String continentName) {
            this.continentName = continentName;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public void setTrueIP(String trueIP) {
            this.trueIP = trueIP;
        }
    }

    /**
     * Wraps only a ProductParams object under the params key. Reaching the product string takes
     * getProductInfo().getParams().getProduct(), and each step may return null.
     */
    public class ProductInfo {

        @SerializedName("params")
        public ProductParams params;

        public ProductParams getParams() {
            return params;
        }

        public void setParams(ProductParams params) {
            this.params = params;
        }
    }

    public class ProductParams {

        /**
         * The JSON key Product is capitalized while the Java field is lowercase product. The
         * SerializedName annotation is what links the two, so without it the field would stay
         * null.
         */
        @SerializedName("Product")
        public String product;

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }
    }

}
