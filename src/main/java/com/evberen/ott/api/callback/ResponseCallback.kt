/*
 * Generic success-or-Error listener that API handlers report their results through.
 */
package com.evberen.ott.api.callback

import com.evberen.ottsdk.model.Error

interface ResponseCallback<T> {
    fun onSuccess(response: T)
    fun onFailure(error: Error)
}
