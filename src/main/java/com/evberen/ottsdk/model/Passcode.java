/*
 * Holds a passcode response parsed by Gson: the passcode string with its pullInterval and expiry
 * values. Every field is boxed, so a key missing from the JSON leaves its field null rather than
 * zero.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

public class Passcode
{

    @SerializedName("passcode")
    public String passcode;
    @SerializedName("pullInterval")
    public Integer pullInterval;
    @SerializedName("expiry")
    public Long expiry;

    public String getPasscode()
    {
        return passcode;
    }

    public void setPasscode(String passcode)
    {
        this.passcode = passcode;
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
