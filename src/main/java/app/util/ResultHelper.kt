package app.util

import java.io.Serializable

/**
 * Declares no members of its own; exceptionOrNull accepts any value, including null.
 */
abstract class ResultHelper<out T> : Serializable {

    companion object {
        /** Returns the exception held by a [Failure], or null for any other value. */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            when (value) {
                is Failure -> value.exception
                else -> null
            }
    }
}
