/*
 * Runs one of two UI steps chosen by kind, casting target to the screen that step needs, so a
 * target of the wrong type throws ClassCastException.
 */
package runnables

import com.simplemobiletools.commons.activities.CustomizationActivity
import com.simplemobiletools.contacts.pro.activities.EditContactActivity

import extensions.baseConfig

// A step for the UI thread, selected by kind.
class IndexedRunnable(private val kind: Int, private val target: Any) : Runnable {
  override fun run() {
    when (kind) {
      // The customization screen stores and shows the shared theme it got.
      15 -> (target as CustomizationActivity).run {
        // With no shared theme nothing changes; appIconColor is not copied here.
        sharedTheme?.let {
          val config = baseConfig
          config.textColor = it.textColor
          config.backgroundColor = it.backgroundColor
          config.primaryColor = it.primaryColor
          config.accentColor = it.accentColor
          window.decorView.setBackgroundColor(it.backgroundColor)
        }
      }
      else -> (target as EditContactActivity).showContact()
    }
  }
}
