/*
 * Robolectric tests of MultiIterator over several containers and of ContactActionTask kinds 8, 9
 * and 10. Those kinds draw a coordinator onto a canvas, remove a hosted view from the host's
 * handler, and send accessibility scroll events. runTask comes from NodeActionsTest in the same
 * package.
 */
package nodes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import app.collection.IdentityArraySet
import app.collection.MultiIterator
import drawing.DrawCanvas
import interop.HostedViewHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import platform.AccessibilityBridge
import platform.ComposeHostView
import platform.ScrollObservation
import semantics.AxisRange
import ui.Coordinator
import ui.UiNode
import vectors.NodeVector

@RunWith(RobolectricTestRunner::class)
class ViewActionsTest {
  private val context = RuntimeEnvironment.getApplication()

  @Test fun multiIterator() {
    fun all(it: Iterator<Any?>) = it.asSequence().toList()
    val set = IdentityArraySet<String>().apply { add("a"); add("b") }
    // The int picks the container kind: 0 an IdentityArraySet, 1 a ViewGroup's children, 2 a list;
    // vectors and arrays use their own constructors.
    assertEquals(listOf("a", "b"), all(MultiIterator(0, set)))
    val group = FrameLayout(context)
    val views = List(3) { View(context).also(group::addView) }
    assertEquals(views, all(MultiIterator(1, group)))
    val list = object : AbstractList<Any?>() {
      override val size = 2
      override fun get(index: Int) = index * 10
    }
    assertEquals(listOf(0, 10), all(MultiIterator(2, list)))
    val vector = NodeVector(arrayOfNulls(2)).apply { add("p"); add("q"); add("r") }
    // Only the three added items are iterated, not the two initial null slots.
    assertEquals(listOf("p", "q", "r"), all(MultiIterator(vector)))

    val array = MultiIterator(arrayOf<Any>("x", "y"))
    assertEquals(listOf("x", "y"), all(array))
    // the failed step leaves the position, so a second try fails at the same index
    val failure = assertThrows(NoSuchElementException::class.java) { array.next() }.message
    assertEquals(failure, assertThrows(NoSuchElementException::class.java) { array.next() }.message)

    val children = MultiIterator(1, group)
    children.next()
    // remove on the children iterator deletes the child just returned, so next gives the former
    // second view and 2 children remain.
    children.remove()
    assertSame(views[1], children.next())
    assertEquals(2, group.childCount)
    // The list-backed form does not support remove.
    assertThrows(UnsupportedOperationException::class.java) { MultiIterator(2, list).apply { next() }.remove() }
  }

  /**
   * Native graphics mode makes the canvas really paint, so getPixel sees the color.
   */
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Test fun drawLayer() {
    val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
    val coordinator = Coordinator().apply { draw = { it.canvas.drawColor(Color.RED) } }
    // Kind 8 calls the coordinator's draw lambda with the wrapped canvas, filling the 2x2 bitmap.
    runTask(coordinator, 8, DrawCanvas(Canvas(bitmap)))
    assertEquals(Color.RED, bitmap.getPixel(1, 1))
  }

  @Test fun removeHostedView() {
    val host = ComposeHostView(context)
    val handler = host.androidViewsHandler
    val holder = HostedViewHolder(context).apply { importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES }
    val node = UiNode()
    handler.addView(holder)
    handler.layoutNodeToHolder[node] = holder
    handler.holderToLayoutNode[holder] = node
    runTask(host, 9, holder)
    assertEquals(0, handler.childCount)
    assertTrue(handler.layoutNodeToHolder.isEmpty() && handler.holderToLayoutNode.isEmpty())
    // Kind 9 also drops both map entries and resets the holder's accessibility importance from YES
    // to AUTO.
    assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, holder.importantForAccessibility)
  }

  @Test fun scrollEvents() {
    val events = mutableListOf<AccessibilityEvent>()
    val parent = object : FrameLayout(context) {
      // Captures every event the bridge sends up through the host view instead of dispatching it.
      override fun requestSendAccessibilityEvent(child: View, event: AccessibilityEvent) = events.add(event)
    }
    val host = View(context).also(parent::addView)
    var x = 3f
    // Node id 7, x read from the lambda, a maximum of 100, and no vertical range.
    val observation = ScrollObservation(7, AxisRange({ x }, { 100f }), null)
    val bridge = AccessibilityBridge(host, 1)
    runTask(observation, 10, bridge)
    runTask(observation, 10, bridge)
    assertTrue(events.isEmpty())
    // Two runs at an unchanged x of 3 send nothing; the first only records the old value.
    assertEquals(3f, observation.oldXValue)

    x = 12.7f
    runTask(observation, 10, bridge)
    assertEquals(listOf(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.TYPE_VIEW_SCROLLED), events.map { it.eventType })
    assertEquals(AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE, events[0].contentChangeTypes)
    // scrollX truncates 12.7 to 12, and maxScrollX is the range's maximum of 100.
    assertEquals(listOf(12, 100), listOf(events[1].scrollX, events[1].maxScrollX))
    assertEquals(12.7f, observation.oldXValue)
    // With no vertical range, the old y stays null.
    assertNull(observation.oldYValue)
  }
}
