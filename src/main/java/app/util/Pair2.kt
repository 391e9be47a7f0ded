/*
 * Immutable serializable pair with covariant type parameters; equality compares both components
 * with ==, so null components equal each other.
 */
package app.util

import java.io.Serializable

class Pair2<out A, out B>(
    val first: A,
    val second: B
): Serializable {

    override fun toString(): String = "($first, $second)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pair2<*, *>) return false
        if (this.first != other.first) return false
        if (this.second != other.second) return false
        return true
    }

    override fun hashCode(): Int {
        // A null component hashes as 0, so (null, null) hashes to 0; otherwise the result is 31
        // times the first hash plus the second.
        var result = first?.hashCode() ?: 0
        result *= 31
        result += second?.hashCode() ?: 0
        return result
    }
}
