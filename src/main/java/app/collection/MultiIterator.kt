/*
 * Iterates one of five sources chosen by kind: identity set values (0), ViewGroup children (1), a
 * list (2), an array (3), or an ElementSource (4 or any other kind). An index moves once per next
 * call, and only ViewGroup children can be removed.
 */
package app.collection

import android.view.ViewGroup

import elements.ElementSource

import java.util.NoSuchElementException

// Walks one of several sources; kind selects which source and how it is walked.
@Suppress("UNCHECKED_CAST")
internal class MultiIterator private constructor(private val kind: Int, private val data: Any, private var index: Int) : MutableIterator<Any?> {
  constructor(kind: Int, data: Any) : this(kind, data, 0)
  /**
   * Starts the index at the element count and counts down, yet order stays forward: with three
   * elements, next reads elementAt(0), then 1, then 2.
   */
  constructor(source: ElementSource) : this(4, source, source.elementCount())
  constructor(array: Array<Any>) : this(3, array)
  override fun hasNext(): Boolean {
    return when (kind) {
      0 -> index < (data as IdentityArraySet<*>).size
      1 -> index < (data as ViewGroup).childCount
      2 -> index < (data as AbstractList<*>).size
      3 -> index < (data as Array<*>).size
      else -> index > 0
    }
  }

  override fun next(): Any? {
    return when (kind) {
      0 -> (data as IdentityArraySet<*>).values[index++] as Any
      1 -> (data as ViewGroup).getChildAt(index++) ?: throw IndexOutOfBoundsException()
      2 -> if (hasNext()) (data as AbstractList<*>).get(index++) else throw NoSuchElementException()
      3 -> {
        try {
          (data as Array<*>)[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
          // Undoes the increment so a failed call leaves the position unchanged.
          index--
          throw NoSuchElementException(e.message)
        }
      }
      else -> (data as ElementSource).let { it.elementAt(it.elementCount() - index--) }
    }
  }

  override fun remove() = when (kind) {
    // Removes the child last returned and steps back so the following child is not skipped.
    1 -> (data as ViewGroup).removeViewAt(--index)
    else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
  }
}
