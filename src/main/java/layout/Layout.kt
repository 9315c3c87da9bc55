/*
 * A shared identity key, and coordinates that pack width and height into one long: width 3 and
 * height 4 give (3 shl 32) or 4.
 */
package layout

object LocalKeys {
  @JvmField val KEY = Any()
}

class Coordinates(private val width: Int, private val height: Int) {
  // Width in the high 32 bits, height in the low ones
  fun size() = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
}
