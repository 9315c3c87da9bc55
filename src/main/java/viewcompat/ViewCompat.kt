package viewcompat

import android.view.View
import java.util.WeakHashMap

object ViewCompatState {
  @JvmField val VIEW_MAP = WeakHashMap<View, Any?>()
}

object ViewCompatCalls {
  @JvmStatic fun setImportantForAccessibility(view: View, mode: Int) {
    view.importantForAccessibility = mode
  }
}
