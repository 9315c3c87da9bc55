/*
 * Context and Cursor helpers: theme and icon settings through AppConfig, toasts that can be asked
 * for from any thread, unwrapping a context to its activity, column reads by name, and display of
 * stored dates.
 */
@file:JvmName("Extensions")
@file:JvmMultifileClass

package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast

import com.simplemobiletools.contacts.pro.R

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import store.AppConfig

// The background colour of the current theme, and whether it comes from the system's colours.
class ThemeColor(val color: Int, private val systemColors: Boolean) {
  fun isUsingSystemColors() = systemColors
}

/**
 * Builds a new AppConfig on every access; nothing is cached here.
 */
val Context.baseConfig get() = AppConfig(this)

fun Context.getProperBackgroundColor(): ThemeColor {
  val config = baseConfig
  // Without a stored is_using_system_theme value, the colour counts as not coming from the system.
  return ThemeColor(config.backgroundColor, config.prefs.getBoolean("is_using_system_theme", false))
}

// Marks the app icon as modified when its colour is not the first of md_app_icon_colors.
fun Context.checkAppIconColor() {
  val config = baseConfig
  // Throws if md_app_icon_colors is empty, since first() needs an element.
  val modified = config.appIconColor != resources.getIntArray(R.array.md_app_icon_colors).first()
  config.prefs.edit().putBoolean("is_using_modified_app_icon", modified).apply()
}

// A toast asked for off the main thread is shown from the main thread.
fun Context.toast(text: String, length: Int = Toast.LENGTH_SHORT) {
  if (Looper.myLooper() == Looper.getMainLooper()) Toast.makeText(this, text, length).show()
  else Handler(Looper.getMainLooper()).post { Toast.makeText(this, text, length).show() }
}

fun Context.toast(stringId: Int, length: Int) = toast(getString(stringId), length)

/**
 * Falls back to the exception's toString when it has no message.
 */
fun Context.showErrorToast(exception: Exception, length: Int) = toast(exception.message ?: exception.toString(), length)

/**
 * Unwraps ContextWrapper layers recursively until an Activity appears; a base context that is
 * neither throws ClassCastException.
 */
fun Context.getActivity(): Activity = this as? Activity ?: (this as ContextWrapper).baseContext.getActivity()

/**
 * getColumnIndexOrThrow throws IllegalArgumentException for an absent column.
 */
fun Cursor.getLongValue(column: String) = getLong(getColumnIndexOrThrow(column))

fun Cursor.getStringValue(column: String): String? = getString(getColumnIndexOrThrow(column))

// Shows a stored date, "yyyy-MM-dd" or "--MM-dd" without a year, in the locale's format.
fun String.getDateTimeFromDateString(showYear: Boolean, viewToUpdate: TextView?): String {
  val withYear = !startsWith("-")
  // Parsing uses US rules; a string matching neither pattern makes parse throw a ParseException.
  val date = SimpleDateFormat(if (withYear) "yyyy-MM-dd" else "--MM-dd", Locale.US).parse(this)!!
  // A year-less date, or showYear false, shows month and day only, such as "Mar 5" in an English
  // locale.
  val shown = if (withYear && showYear) DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) else SimpleDateFormat("MMM d", Locale.getDefault()).format(date)
  viewToUpdate?.text = shown
  return shown
}
