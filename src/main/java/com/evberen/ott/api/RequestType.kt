package com.evberen.ott.api

/**
 * This enum used to provide request type on response
 */
enum class RequestType {
    /**
     * Chooses how ResponseHandler treats a successful body. Only ActivatePackages has handling
     * there.
     */
    ConfigDataResponse,
    ActivatePackages;
}
