/*
 * Support types for a view host that lays out nodes and reports accessibility. ComposeHostView
 * owns one ViewsHandler child, which pairs hosted views with layout nodes in both directions.
 * ScrollObservation keeps a semantics node's scroll ranges with the values last reported.
 * AccessibilityBridge builds events whose source is a virtual child of the host and hands them to
 * the host's parent.
 */
package platform

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import interop.HostedViewHolder
import semantics.AxisRange
import ui.UiNode

// Holds the hosted views and which layout node each belongs to.
class ViewsHandler(context: Context) : FrameLayout(context) {
  val layoutNodeToHolder = HashMap<UiNode, HostedViewHolder>()
  val holderToLayoutNode = HashMap<HostedViewHolder, UiNode>()
}

class ComposeHostView(context: Context) : FrameLayout(context) {
  val androidViewsHandler = ViewsHandler(context).also { addView(it) }
}

// The scroll ranges of a semantics node and their values when last seen.
class ScrollObservation(
  @JvmField val semanticsNodeId: Int,
  @JvmField val horizontalRange: AxisRange?,
  @JvmField val verticalRange: AxisRange?,
) {
  /**
   * Null until a value has been recorded for this axis.
   */
  @JvmField var oldXValue: Float? = null
  @JvmField var oldYValue: Float? = null
}

// Sends the accessibility events of the host's semantics nodes; the root node is the host itself.
class AccessibilityBridge(private val host: View, private val rootId: Int) {
  /**
   * The root id maps to View.NO_ID so an event for it names the host itself; every other id passes
   * through unchanged.
   */
  fun toVirtualViewId(id: Int) = if (id == rootId) View.NO_ID else id

  fun createEvent(id: Int, eventType: Int) = AccessibilityEvent(eventType).apply {
    packageName = host.context.packageName
    setSource(host, id)
  }

  /**
   * With no parent the event goes nowhere and the result is false; otherwise the parent's answer
   * is returned.
   */
  fun sendEvent(event: AccessibilityEvent) = host.parent?.requestSendAccessibilityEvent(host, event) ?: false

  companion object {
    // Sends an event for a virtual view; mask bit 4 leaves the content change type unset.
    @JvmStatic fun sendEventForVirtualViewDefault(bridge: AccessibilityBridge, id: Int, eventType: Int, contentChangeType: Int, mask: Int) =
      bridge.sendEvent(bridge.createEvent(id, eventType).apply { if (mask and 4 == 0) contentChangeTypes = contentChangeType })
  }
}
