/*
 * Gives indexed access to a counted run of elements, any of which may be null.
 */
package elements

interface ElementSource {
  fun elementCount(): Int
  fun elementAt(index: Int): Any?
}
