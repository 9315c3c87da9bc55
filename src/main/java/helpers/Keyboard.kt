/*
 * Hides the soft keyboard using the focused view's window token, or the decor view's when nothing
 * has focus.
 */
package helpers

import android.app.Activity
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard() {
  val manager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
  manager.hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}
