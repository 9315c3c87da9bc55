/*
 * Collects objects by reference in a growing array; add answers whether the object was new.
 */
package app.collection

// A set that tells its values apart by identity; the first size slots of values are in use.
class IdentityArraySet<T> {
  var size = 0
  var values = arrayOfNulls<Any>(16)

  fun add(value: T): Boolean {
    for (i in 0 until size) if (values[i] === value) return false
    // A full array doubles, so the seventeenth new value grows 16 slots to 32.
    if (size == values.size) values = values.copyOf(size * 2)
    values[size++] = value
    return true
  }
}
