/*
 * Plain record for one node of a modifier chain; NodeList and DelegatingChainNode set its
 * aggregate kinds and links.
 */
package modifier

// A node of a modifier chain. kindSet holds its kind bits; aggregateKinds also those of the nodes
// after it (child). next links the delegates of a delegating node.
open class ChainNode(@JvmField var kindSet: Int = 0) {
  @JvmField var aggregateKinds = 0
  @JvmField var child: ChainNode? = null
  @JvmField var next: ChainNode? = null
}
