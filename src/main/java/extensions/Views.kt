/*
 * View and keyboard helpers: keyboard calls go through the input method service, hideKeyboard
 * delegates to the activity extension in helpers, and colorStateListAt refuses attributes the
 * style leaves unset.
 */
@file:JvmName("Extensions")
@file:JvmMultifileClass

package extensions

import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.view.View
import android.view.inputmethod.InputMethodManager

import helpers.hideKeyboard as hideActivityKeyboard

fun showKeyboard(activity: Activity, view: View) {
  (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun hideKeyboard(activity: Activity) = activity.hideActivityKeyboard()

// Hides a view whose work is done.
fun View.beGone() {
  visibility = View.GONE
}

// Throws when the styled attribute at index is not set.
fun requireAttribute(typedArray: TypedArray, index: Int) {
  // index is the attribute's position in the styleable array the TypedArray was obtained with.
  if (!typedArray.hasValue(index)) throw IllegalArgumentException("Attribute at index $index is not set")
}

fun colorStateListAt(typedArray: TypedArray, index: Int): ColorStateList? {
  requireAttribute(typedArray, index)
  return typedArray.getColorStateList(index)
}
