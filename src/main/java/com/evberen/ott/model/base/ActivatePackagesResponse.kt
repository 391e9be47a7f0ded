package com.evberen.ott.model.base

import java.io.Serializable

/**
 * The answer of the package activation call. Gson builds it from the response, so it is a plain
 * (open) class; being Serializable, a subclass must keep its fields serializable or transient.
 */
open class ActivatePackagesResponse : Serializable
