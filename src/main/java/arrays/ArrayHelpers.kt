package arrays

object ArrayHelpers {
  @JvmStatic fun copyInto(array: IntArray, destination: MutableCollection<Int>) = array.toCollection(destination)
}
