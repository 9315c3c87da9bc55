package units

// What a function without a result returns.
object UnitValue {
  override fun toString() = "kotlin.Unit"
}
