/*
 * Thread-safe lazy value using double-checked locking: the first read runs the initializer once
 * under a lock, and later reads return the cached result without locking. When serialized, it is
 * replaced by an already-initialized Lazy.
 */
package app.util

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    /**
     * Volatile, so a value written inside the lock is visible to the unlocked first check.
     */
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, _value stays unset and the next read tries again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Releases what the initializer captured, since it is never called again.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Reading value here forces computation, so serializing an uninitialized instance runs its
     * initializer.
     */
    private fun writeReplace(): Any = InitializedLazy(value)
}

/** Marks a SynchronizedLazy whose value has not been computed yet. */
private object UNINITIALIZED_VALUE

/** What a SynchronizedLazy is serialized as: a Lazy that already holds its value. */
private class InitializedLazy<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
