// Stands in for RecyclerViewFastScroller of com.qtalk:recyclerviewfastscroller.
package com.qtalk.recyclerviewfastscroller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

// A scroller whose handle hides handleVisibilityDuration ms after scrolling stops.
class RecyclerViewFastScroller(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
  var handleVisibilityDuration = 1000L
  val handleImageView = ImageView(context).also { addView(it) }

  companion object {
    @JvmStatic fun setViewVisible(view: View, visible: Boolean) {
      view.visibility = if (visible) VISIBLE else INVISIBLE
    }
  }
}
