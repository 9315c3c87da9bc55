/*
 * Pointer icon identified by an integer type; equality and hash use only that type, so separate
 * instances with equal types compare equal.
 */
package app.pointer

internal class AndroidPointerIconType(
    val type: Int
): PointerIcon {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AndroidPointerIconType
        return type == other.type
    }

    override fun hashCode(): Int = type

    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
