/*
 * laidOut is a public var, so layout code sets it and coordinates() reads it.
 */
package fields

import layout.Coordinates

// A text field's node; coordinates is null until it is laid out.
class FieldNode(var laidOut: Coordinates? = null) {
  fun coordinates() = laidOut
}
