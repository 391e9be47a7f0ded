package com.evberen.ott.model.base

import java.io.Serializable

/**
 * Base type for package activation responses. Being Serializable, every subclass must keep its
 * fields serializable or transient.
 */
abstract class ActivatePackagesResponse : Serializable
