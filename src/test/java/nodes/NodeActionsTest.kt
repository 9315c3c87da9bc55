/*
 * Plain JUnit tests of ContactActionTask kinds that act on UI node models: local lookup, layers,
 * stored values, bounds, semantics merging, lookahead and measure placement, and pointer icons.
 * runTask builds a task from a target, a kind and an extra value, then invokes it. Results either
 * come back from invoke or are written into the target, often a Ref.ObjectRef holder.
 */
package nodes

import app.contacts.actions.ConsumerNode
import app.contacts.actions.ContactActionTask
import app.pointer.AndroidPointerIconType
import app.pointer.PointerIcon
import app.pointer.PointerInputNode
import app.pointer.SuspendRunner
import choices.DialogResult
import fields.FieldNode
import geometry.Bounds
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import layers.Layer
import layers.LayerSource
import layout.Coordinates
import layout.LocalKeys
import modifier.ChainNode
import org.junit.Assert.*
import org.junit.Test
import semantics.SemanticsConfig
import state.MutableValue
import ui.DelegatingChainNode
import ui.LookaheadLayer
import ui.SemanticsSource
import ui.UiNode

/**
 * Returns whatever invoke returns, so kind 1 below can be asserted directly.
 */
fun runTask(target: Any?, kind: Int, extra: Any?): Any? = ContactActionTask(target, kind, extra).invoke()

/**
 * The placeOrder expected for a child not placed in the latest pass.
 */
const val MAX = Int.MAX_VALUE

class NodeActionsTest {
  @Test fun smallSteps() {
    val h = Ref.ObjectRef<Any?>()
    val top = ConsumerNode(null).apply { provided[LocalKeys.KEY] = "top" }
    // Kind 0 walks up ConsumerNode parents until one provides LocalKeys.KEY, reaching "top" two
    // levels up.
    runTask(h, 0, ConsumerNode(ConsumerNode(top)))
    assertEquals("top", h.element)
    // A value the node provides itself wins over its ancestor's.
    runTask(h, 0, ConsumerNode(top).apply { provided[LocalKeys.KEY] = "own" })
    assertEquals("own", h.element)

    val layers = LayerSource()
    runTask(h, 3, layers)
    val first = h.element
    runTask(h, 3, layers)
    // Kind 3 makes a new Layer from the LayerSource on every call.
    assertTrue(first is Layer && h.element is Layer && first !== h.element)

    val stored = MutableValue({ 1 })
    val out = MutableValue(null)
    runTask(stored, 14, out)
    stored.value = { 2 }
    runTask(stored, 14, out)
    // Kind 14 evaluates the lambda stored at call time, so after swapping it the second run writes
    // 2.
    assertEquals(2, out.value)

    var got: Any? = null
    // Kind 15 hands the DialogResult's value to the callback target.
    runTask({ result: Any? -> got = result }, 15, DialogResult("ok"))
    assertEquals("ok", got)
  }

  @Test fun boundsFromCoordinates() {
    val given = Bounds(1f, 2f, 3f, 4f)
    // A non-null target comes back unchanged, the same instance.
    assertSame(given, runTask(given, 1, FieldNode()))
    // Bounds run from the origin to the coordinates' size: 30 wide and 12 high.
    assertEquals(Bounds(0f, 0f, 30f, 12f), runTask(null, 1, FieldNode(Coordinates(30, 12))))
    assertNull(runTask(null, 1, FieldNode()))
  }

  @Test fun semanticsMergeAndClear() {
    val before = SemanticsConfig()
    val h = Ref.ObjectRef<Any?>().apply { element = before }
    // Kind 5 gathers SemanticsSource entries from the node's chain and skips the ChainNode in
    // between.
    runTask(h, 5, UiNode(SemanticsSource(mapOf("a" to 1)), ChainNode(2),
      SemanticsSource(mapOf("b" to 2), merges = true), SemanticsSource(mapOf("c" to 3), clears = true)))
    val merged = h.element as SemanticsConfig
    assertEquals(mapOf("a" to 1), before.properties)
    assertEquals(mapOf("b" to 2, "c" to 3), merged.properties)
    // The asserts show "a" written into the original config, while "b" and "c" and both flags land
    // in a new config placed in the holder, leaving before unflagged.
    assertTrue(merged.mergingDescendants && merged.clearingSemantics && !before.clearingSemantics)
  }

  @Test fun semanticsThroughDelegates() {
    val config = SemanticsConfig()
    val h = Ref.ObjectRef<Any?>().apply { element = config }
    // one matching delegate is walked on directly; several go through the stack, last first
    runTask(h, 5, UiNode(DelegatingChainNode(ChainNode(2), SemanticsSource(mapOf("one" to 1))),
      DelegatingChainNode(SemanticsSource(mapOf("k" to 1)), ChainNode(1), SemanticsSource(mapOf("k" to 2, "x" to 3)))))
    // "one" comes from the single matching delegate; the second delegate leaves k at 1 and adds x
    // = 3.
    assertEquals(mapOf("one" to 1, "k" to 1, "x" to 3), config.properties)
    val none = Ref.ObjectRef<Any?>()
    runTask(none, 5, UiNode(ChainNode(4)))
    // A chain without semantics sources leaves the holder null.
    assertNull(none.element)
  }

  @Test fun lookaheadPlacement() {
    val parent = UiNode()
    val kids = List(3) { UiNode().also(parent::add) }
    val grand = UiNode().also(kids[0]::add)
    val p = kids.map { it.layoutDelegate.lookaheadPass }
    val layer = LookaheadLayer().apply { layout { p[0].place(); p[1].place() } }
    // Kind 6 runs the layer's layout for the parent's lookahead pass and numbers the children
    // placed in it: 0 and 1, and MAX for the third.
    runTask(parent.layoutDelegate.lookaheadPass, 6, layer)
    assertEquals(listOf(0, 1, MAX), p.map { it.placeOrder })

    grand.layoutDelegate.lookaheadPass.placed = true
    p[0].alignmentsRead = true
    p[1].placedState = 2
    layer.layout {
      // Checked inside layout, so the flag is already reset before children are placed again.
      assertFalse(p[0].alignmentsRead)
      p[1].place()
      p[1].alignmentsRead = true
    }
    runTask(parent.layoutDelegate.lookaheadPass, 6, layer)
    // In the second pass only child 1 is placed, so it gets order 0 and the others MAX.
    assertEquals(listOf(MAX, 0, MAX), p.map { it.placeOrder })
    assertEquals(listOf(false, true, false), p.map { it.placed })
    // alignmentsReadBefore keeps the value of alignmentsRead set during the pass, true only for
    // child 1.
    assertEquals(listOf(false, true, false), p.map { it.alignmentsReadBefore })
    // The grandchild under the now unplaced child 0 is marked unplaced too.
    assertFalse(grand.layoutDelegate.lookaheadPass.placed)
    // placedState of the placed child moves from 2 to 3.
    assertEquals(3, p[1].placedState)
  }

  @Test fun measurePlacement() {
    val parent = UiNode()
    val kids = List(3) { UiNode().also(parent::add) }
    val grand = UiNode().also(kids[0]::add)
    val m = kids.map { it.layoutDelegate.measurePass }
    fun place(vararg which: Int): Boolean {
      // Places the chosen children, clears both invalid flags, runs kind 7, then checks that the
      // two flags changed together and returns one of them.
      parent.nodes.innerCoordinator.layout { which.forEach { m[it].place() } }
      parent.layersInvalid = false
      parent.measurementsInvalid = false
      runTask(parent.layoutDelegate.measurePass, 7, parent)
      assertEquals(parent.layersInvalid, parent.measurementsInvalid)
      return parent.layersInvalid
    }
    // A new placement invalidates; repeating the same placement does not; dropping child 0
    // invalidates again.
    assertTrue(place(0, 1))
    assertEquals(listOf(0, 1, MAX), kids.map { it.placeOrder() })
    assertFalse(place(0, 1))
    grand.layoutDelegate.measurePass.placed = true
    assertTrue(place(1))
    assertEquals(listOf(MAX, 0, MAX), kids.map { it.placeOrder() })
    assertEquals(listOf(false, true, false), m.map { it.placed })
    // As in lookahead, the grandchild of the dropped child is unplaced.
    assertFalse(grand.layoutDelegate.measurePass.placed)
  }

  @Test fun pointerInput() {
    assertEquals(AndroidPointerIconType(1), AndroidPointerIconType(1))
    assertNotEquals(AndroidPointerIconType(1), AndroidPointerIconType(2))
    // Equality goes by icon type and class, so another PointerIcon with a matching hashCode is
    // still not equal.
    assertNotEquals(AndroidPointerIconType(1), object : PointerIcon { override fun hashCode() = 1 })
    var seen: PointerInputNode? = null
    val node = PointerInputNode { seen = it }
    // The runner passes its own node to the node's block.
    runBlocking { SuspendRunner(node).run() }
    assertSame(node, seen)
  }
}
