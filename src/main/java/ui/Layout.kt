/*
 * Records where each child falls in its parent's placement order, per pass, and keeps a node's
 * placement for later. Each LayoutDelegate owns a LookaheadPass, a MeasurePass and one counter for
 * each. Placing a pass takes the parent's counter for that pass as its order. Coordinator holds
 * the latest placement lambda until placeChildren runs it.
 */
package ui

import drawing.DrawCanvas

class LayoutDelegate(@JvmField val layoutNode: UiNode) {
  // The next place orders handed to the children in each pass.
  @JvmField var lookaheadCounter = 0
  @JvmField var measureCounter = 0
  @JvmField val lookaheadPass = LookaheadPass(this)
  @JvmField val measurePass = MeasurePass(this)
}

enum class AlignmentActions(val before: Boolean) { BEFORE_LOOKAHEAD(true), AFTER_LOOKAHEAD(false), BEFORE_MEASURE(true), AFTER_MEASURE(false) }

// A node's placement in one pass.
sealed class PlacePass(@JvmField val layoutDelegate: LayoutDelegate) {
  /**
   * Stays Int.MAX_VALUE until the node is placed in this pass.
   */
  @JvmField var placeOrder = Int.MAX_VALUE
  @JvmField var previousPlaceOrder = Int.MAX_VALUE
  // 2: measured by its parent while the parent placed, 3: not since
  @JvmField var placedState = 0
  @JvmField var placed = false
  // Whether the parent read this node's alignment lines in its last placement, and in the one before
  var alignmentsRead = false
  var alignmentsReadBefore = false

  protected abstract fun passOf(node: UiNode): PlacePass
  protected abstract fun nextOrder(parent: LayoutDelegate): Int

  fun place() {
    // Needs a parent, or the !! throws. The counter is read and then raised: three children placed
    // in turn get 0, 1 and 2, and the counter ends at 3.
    placeOrder = nextOrder(layoutDelegate.layoutNode.parent!!.layoutDelegate)
    placed = true
  }

  fun markNotPlaced() {
    placed = false
    // Clears the whole subtree in this pass only; the other pass keeps its flags.
    forEachChild { it.markNotPlaced() }
  }

  fun forEachChildAlignment(action: AlignmentActions) = forEachChild {
    // BEFORE actions reset alignmentsRead; AFTER actions save it into alignmentsReadBefore, so the
    // two placements can be compared.
    if (action.before) it.alignmentsRead = false else it.alignmentsReadBefore = it.alignmentsRead
  }

  private inline fun forEachChild(f: (PlacePass) -> Unit) {
    val children = layoutDelegate.layoutNode.children()
    for (i in 0 until children.size) f(passOf(children.content[i] as UiNode))
  }
}

class LookaheadPass(d: LayoutDelegate) : PlacePass(d) {
  override fun passOf(node: UiNode) = node.layoutDelegate.lookaheadPass
  override fun nextOrder(parent: LayoutDelegate) = parent.lookaheadCounter++
}

class MeasurePass(d: LayoutDelegate) : PlacePass(d) {
  override fun passOf(node: UiNode) = node.layoutDelegate.measurePass
  override fun nextOrder(parent: LayoutDelegate) = parent.measureCounter++
}

class MeasureResult(private val placement: () -> Unit) {
  fun placeChildren() = placement()
}

// Measures, places and draws a node: layout keeps the placement, draw the content.
open class Coordinator {
  private var result = MeasureResult {}
  var draw: (DrawCanvas) -> Unit = {}

  fun layout(placement: () -> Unit) { result = MeasureResult(placement) }
  fun measureResult() = result
  fun drawLayerContent(canvas: DrawCanvas) = draw(canvas)
}

class LookaheadLayer : Coordinator()
