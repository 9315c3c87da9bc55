/*
 * Backs a node's children with a growable array that readers walk up to size.
 */
package vectors

import elements.ElementSource

// A growable array of nodes: the first size slots of content are in use.
class NodeVector(@JvmField var content: Array<Any?>) : ElementSource {
  @JvmField var size = 0

  fun add(node: Any?) {
    // A full array doubles, with a floor of 16: 16 slots become 32, and 0 become 16.
    if (size == content.size) content = content.copyOf(maxOf(size * 2, 16))
    content[size++] = node
  }

  override fun elementCount() = size
  override fun elementAt(index: Int) = content[index]
}
