/*
 * Semantics holders: flags and a property map that SemanticsSource fills, and scroll axes read
 * lazily.
 */
package semantics

class SemanticsConfig {
  @JvmField var mergingDescendants = false
  @JvmField var clearingSemantics = false
  val properties = HashMap<String, Any?>()
}

// A scroll axis: its current and largest value, each read when asked.
class AxisRange(@JvmField val value: () -> Any?, @JvmField val maxValue: () -> Any?)
