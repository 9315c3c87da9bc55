package store

import android.content.Context

// The app's settings in its shared preferences.
class AppConfig(context: Context) {
  @JvmField val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

  var isUsingSharedTheme: Boolean
    get() = prefs.getBoolean("is_using_shared_theme", false)
    set(value) = prefs.edit().putBoolean("is_using_shared_theme", value).apply()

  var textColor: Int
    get() = prefs.getInt("text_color", 0xFF333333.toInt())
    set(value) = prefs.edit().putInt("text_color", value).apply()

  var backgroundColor: Int
    get() = prefs.getInt("background_color", 0xFFFFFFFF.toInt())
    set(value) = prefs.edit().putInt("background_color", value).apply()

  var primaryColor: Int
    get() = prefs.getInt("primary_color", 0xFF1976D2.toInt())
    set(value) = prefs.edit().putInt("primary_color", value).apply()

  var accentColor: Int
    get() = prefs.getInt("accent_color", 0xFF1976D2.toInt())
    set(value) = prefs.edit().putInt("accent_color", value).apply()

  var appIconColor: Int
    get() = prefs.getInt("app_icon_color", 0xFF1976D2.toInt())
    set(value) = prefs.edit().putInt("app_icon_color", value).apply()

  fun markSharedThemeActivated() = prefs.edit().putBoolean("was_shared_theme_ever_activated", true).apply()

  fun applySharedTheme() {
    isUsingSharedTheme = true
    markSharedThemeActivated()
  }
}
