package com.evberen.ott.model.partner;

import java.io.Serializable;

/** A partner (network) whose activation the splash hands to the main screen. */
public class PartnerDetails implements Serializable {
    public String code;
    public String name;
    public String imageUrl;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
