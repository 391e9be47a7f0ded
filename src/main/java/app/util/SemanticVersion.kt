/*
 * Three-part version, each part checked to 0..255, packed into one Int used for ordering, equality
 * and hashing.
 */
package app.util

class SemanticVersion(val major: Int, val minor: Int, val patch: Int) : Comparable<SemanticVersion> {
    init {
        if (major !in 0..0xFF || minor !in 0..0xFF || patch !in 0..0xFF) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        }
    }

    /**
     * Each part takes its own byte: for example, 1.6.10 packs to 65536 + 1536 + 10 = 67082.
     */
    private val packed: Int = (major shl 16) + (minor shl 8) + patch

    /**
     * Plain subtraction cannot overflow, because packed values stay at or below 0xFFFFFF.
     */
    override fun compareTo(other: SemanticVersion): Int =
        packed - other.packed

    override fun equals(other: Any?): Boolean =
        other is SemanticVersion && packed == other.packed

    override fun hashCode(): Int =
        packed

    override fun toString(): String =
        "$major.$minor.$patch"

    companion object {
        val DEFAULT: SemanticVersion = SemanticVersion(1, 6, 10)
    }
}
