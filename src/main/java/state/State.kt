/*
 * A read-only value interface and a holder whose value can be replaced.
 */
package state

interface StateValue {
  val value: Any?
}

class MutableValue(override var value: Any?) : StateValue
