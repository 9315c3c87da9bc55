/*
 * Builds the layout tree: each UiNode holds its modifier chain as a NodeList, its children and its
 * layout delegate. NodeList links the chain through child behind an empty head.
 * DelegatingChainNode links its delegates through next and takes their combined kinds.
 */
package ui

import modifier.ChainNode
import semantics.SemanticsConfig
import vectors.NodeVector

// A node of the layout tree with its modifier chain.
class UiNode(vararg chain: ChainNode) {
  @JvmField val nodes = NodeList(chain)
  @JvmField val layoutDelegate = LayoutDelegate(this)
  var parent: UiNode? = null
  private val childNodes = NodeVector(arrayOfNulls(16))
  var layersInvalid = false
  var measurementsInvalid = false

  fun add(child: UiNode) {
    // parent is set before the child joins, and PlacePass.place reads it.
    child.parent = this
    childNodes.add(child)
  }

  fun children() = childNodes
  fun placeOrder() = layoutDelegate.measurePass.placeOrder
  fun invalidateLayers() { layersInvalid = true }
  fun invalidateMeasurements() { measurementsInvalid = true }
}

// The chain below an empty head, linked through child; each node's aggregateKinds covers itself
// and the nodes after it, the head's the whole chain.
class NodeList(chain: Array<out ChainNode>) {
  @JvmField val head = ChainNode()
  @JvmField val start = chain.firstOrNull()
  @JvmField val innerCoordinator = Coordinator()

  init {
    var kinds = 0
    // Walking from the tail lets each aggregate include the nodes after it: kinds 1, 8, 2 give 11,
    // 10, 2, and the head gets 11. An empty chain leaves the head with no child and kinds 0.
    for (i in chain.indices.reversed()) {
      chain[i].child = chain.getOrNull(i + 1)
      kinds = kinds or chain[i].kindSet
      chain[i].aggregateKinds = kinds
    }
    head.child = start
    head.aggregateKinds = kinds
  }
}

// Its kinds are those of its delegates, which are linked through next.
class DelegatingChainNode(vararg delegates: ChainNode) : ChainNode(delegates.fold(0) { k, d -> k or d.kindSet }) {
  @JvmField val delegate = delegates.firstOrNull()

  init {
    // Delegates of kinds 8 and 2 give kindSet 10; the last delegate's next keeps its old value.
    for (i in 1 until delegates.size) delegates[i - 1].next = delegates[i]
  }
}

// A semantics node (kind bit 8) with its properties.
class SemanticsSource(
  private val properties: Map<String, Any?>,
  private val merges: Boolean = false,
  private val clears: Boolean = false,
) : ChainNode(8) {
  fun mergesDescendants() = merges
  fun clearsDescendants() = clears
  fun applySemantics(config: SemanticsConfig) = config.properties.putAll(properties)
}
