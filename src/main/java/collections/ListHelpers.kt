package collections

// List steps that the Java code calls; each hands on to kotlin-stdlib.
object ListHelpers {
  @JvmStatic fun firstOrNull(list: List<*>): Any? = list.firstOrNull()

  @JvmStatic fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)

  @JvmStatic fun lastOrNull(list: List<*>): Any? = list.lastOrNull()
}

// An empty read-only list.
object EmptyItems : List<Any?> by emptyList()
