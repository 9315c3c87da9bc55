/*
 * Pops nodes off a NodeVector and resolves a key to its nearest provider up the parent chain.
 */
package helpers

import app.contacts.actions.ConsumerNode
import modifier.ChainNode
import vectors.NodeVector

object NodeFunctions {
  @JvmStatic fun popNode(vector: NodeVector?): ChainNode? {
    if (vector == null || vector.size == 0) return null
    val node = vector.content[--vector.size]
    vector.content[vector.size] = null
    return node as ChainNode
  }

  @JvmStatic fun currentValueOf(node: ConsumerNode, key: Any): Any? {
    var n: ConsumerNode? = node
    // Uses containsKey rather than get, so a key provided as null still stops the walk and yields
    // null.
    while (n != null && !n.provided.containsKey(key)) n = n.parent
    return n?.provided?.get(key)
  }
}
