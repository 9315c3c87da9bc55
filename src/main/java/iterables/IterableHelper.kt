package iterables

object IterableHelper {
  // The size of a collection, or the default for any other iterable.
  @JvmStatic fun sizeOrDefault(iterable: Iterable<*>, default: Int) = if (iterable is Collection<*>) iterable.size else default
}
