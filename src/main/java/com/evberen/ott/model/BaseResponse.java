/*
 * Empty abstract base class; subclasses inherit nothing from it but the type.
 */
package com.evberen.ott.model;

public abstract class BaseResponse {
}
