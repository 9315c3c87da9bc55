/*
 * Reads and writes settings in the private preferences file Prefs, going to the preferences on
 * every read, so nothing is cached here. The colour properties share one delegate factory, each
 * with its own key and default. Writes use apply, so they show in memory at once and reach storage
 * later.
 */
package store

import android.content.Context

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// The app's settings in its shared preferences.
class AppConfig(context: Context) {
  @JvmField val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

  var isUsingSharedTheme: Boolean
    get() = prefs.getBoolean("is_using_shared_theme", false)
    set(value) = prefs.edit().putBoolean("is_using_shared_theme", value).apply()

  var textColor by colour("text_color", 0xFF333333.toInt())
  var backgroundColor by colour("background_color", 0xFFFFFFFF.toInt())
  var primaryColor by colour("primary_color", 0xFF1976D2.toInt())
  var accentColor by colour("accent_color", 0xFF1976D2.toInt())
  var appIconColor by colour("app_icon_color", 0xFF1976D2.toInt())

  private fun colour(key: String, default: Int) = object : ReadWriteProperty<Any?, Int> {
    override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getInt(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) = prefs.edit().putInt(key, value).apply()
  }

  fun markSharedThemeActivated() = prefs.edit().putBoolean("was_shared_theme_ever_activated", true).apply()

  /**
   * Turns the shared theme on and also sets the ever-activated flag, which nothing here clears.
   */
  fun applySharedTheme() {
    isUsingSharedTheme = true
    markSharedThemeActivated()
  }
}
