/*
 * Wraps the top-level "systemFeatures" JSON key so Gson can map it into a Features object, exposed
 * through a getter and setter.
 */
package com.evberen.ottsdk.model.systemfeatures;

import com.google.gson.annotations.SerializedName;

public class SystemFeatures {

    @SerializedName("systemFeatures")
    public Features systemFeatures;


    public Features getSystemFeatures() {
        return systemFeatures;
    }

    public void setSystemFeatures(Features systemFeatures) {
        this.systemFeatures = systemFeatures;
    }
}
