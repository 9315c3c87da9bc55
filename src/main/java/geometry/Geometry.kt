/*
 * Float rectangle edges, and the packed offset 0L, which unpacks to (0.0, 0.0).
 */
package geometry

data class Bounds(val left: Float, val top: Float, val right: Float, val bottom: Float)

// Offsets are two floats packed like sizes: x high, y low.
object Offsets {
  const val ZERO = 0L
}
