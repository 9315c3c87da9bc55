/*
 * Stores a node's provided values and parent link for NodeFunctions.currentValueOf to walk.
 */
package app.contacts.actions

// A node that reads local values: those it provides itself or, failing that, the nearest node above.
class ConsumerNode(val parent: ConsumerNode?) {
  val provided = HashMap<Any, Any?>()
}
