/*
 * Holds a QR code response parsed by Gson: the qrCode string, a validationKey, and pullInterval
 * and expiry values. Like Passcode, it is not Parcelable, and its boxed fields stay null when the
 * JSON omits a key.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

public class QRCode
{

    @SerializedName("qrCode")
    public String qrCode;
    @SerializedName("validationKey")
    public String validationKey;
    @SerializedName("pullInterval")
    public Integer pullInterval;
    /**
     * Declared as a Long, so values beyond the int range fit; this class applies no unit to it.
     */
    @SerializedName("expiry")
    public Long expiry;

    public String getQrCode()
    {
        return qrCode;
    }

    public void setQrCode(String qrCode)
    {
        this.qrCode = qrCode;
    }

    public String getValidationKey()
    {
        return validationKey;
    }

    public void setValidationKey(String validationKey)
    {
        this.validationKey = validationKey;
    }

    public Integer getPullInterval()
    {
        return pullInterval;
    }

    public void setPullInterval(Integer pullInterval)
    {
        this.pullInterval = pullInterval;
    }

    public Long getExpiry()
    {
        return expiry;
    }

    public void setExpiry(Long expiry)
    {
        this.expiry = expiry;
    }

}
