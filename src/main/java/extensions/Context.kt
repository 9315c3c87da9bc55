@file:JvmName("Extensions")
@file:JvmMultifileClass

package extensions

import android.content.Context
import android.database.Cursor
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.d_2
import com.simplemobiletools.contacts.pro.R

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

// The background colour of the current theme, and whether it comes from the system's colours.
class ThemeColor(val color: Int, private val systemColors: Boolean) {
  fun isUsingSystemColors() = systemColors
}

fun Context.getProperBackgroundColor(): ThemeColor {
  val config = d_2.s0(this)
  return ThemeColor(config.backgroundColor, config.prefs.getBoolean("is_using_system_theme", false))
}

// Marks the app icon as modified when its colour is not the first of md_app_icon_colors.
fun Context.checkAppIconColor() {
  val config = d_2.s0(this)
  val modified = config.appIconColor != resources.getIntArray(R.array.md_app_icon_colors).first()
  config.prefs.edit().putBoolean("is_using_modified_app_icon", modified).apply()
}

fun Context.toast(text: String, length: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, text, length).show()

fun Cursor.getLongValue(column: String) = getLong(getColumnIndexOrThrow(column))

fun Cursor.getStringValue(column: String): String? = getString(getColumnIndexOrThrow(column))

// Shows a stored date, "yyyy-MM-dd" or "--MM-dd" without a year, in the locale's format.
fun String.getDateTimeFromDateString(showYear: Boolean, viewToUpdate: TextView?): String {
  val withYear = !startsWith("-")
  val date = SimpleDateFormat(if (withYear) "yyyy-MM-dd" else "--MM-dd", Locale.US).parse(this)!!
  val shown = if (withYear && showYear) DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) else SimpleDateFormat("MMM d", Locale.getDefault()).format(date)
  viewToUpdate?.text = shown
  return shown
}
