/*
 * Builds every dialog on one base. A subclass calls show in its initializer, so creating it shows
 * the dialog, and ContactsCallbacks then gets the AlertDialog with the subclass's type unless that
 * type is null. The constructor's action runs only through act, which the click listener classes
 * call.
 */
package dialogs

import android.app.Activity
import android.graphics.Color
import android.view.View

import androidx.appcompat.app.AlertDialog

import app.dialog.ContactsCallbacks

import databinding.ImageBinding

// A dialog on activity. show() builds and shows its AlertDialog, then hands it to
// ContactsCallbacks(type, this); action is what its click listeners run.
abstract class AppDialog(val activity: Activity, private val action: () -> Unit = {}) {
  // Set only by subclasses that keep show's result; elsewhere it stays null, and act(dialog) then
  // runs the action without closing anything.
  var dialog: AlertDialog? = null

  // Runs the action and closes the dialog.
  fun act(alertDialog: AlertDialog?) {
    action()
    alertDialog?.dismiss()
  }

  // The neutral button is added only for a non-zero label, and it has no listener of its own.
  protected fun show(type: Int?, view: View? = null, neutral: Int = 0, onOk: () -> Unit = {}): AlertDialog =
    AlertDialog.Builder(activity).setView(view).setPositiveButton(android.R.string.ok) { _, _ -> onOk() }
      .apply { if (neutral != 0) setNeutralButton(neutral, null) }
      .show().also { if (type != null) ContactsCallbacks(type, this).invoke(it) }
}

class PositiveButtonDialog(activity: Activity, action: () -> Unit) : AppDialog(activity, action) {
  init { show(4) }
}

class NeutralButtonDialog(activity: Activity, label: Int, action: () -> Unit) : AppDialog(activity, action) {
  init { dialog = show(14, neutral = label) }
}

// Its image shakes; a click on it runs the action.
class ShakeImageDialog(activity: Activity, action: () -> Unit) : AppDialog(activity, action) {
  val viewBinding = ImageBinding.inflate(activity.layoutInflater)

  init { show(5, viewBinding.root) }
}

class MessageDialog(activity: Activity) : AppDialog(activity) {
  init { show(7) }
}

// type is 8 or 15.
class ChoiceDialog(activity: Activity, type: Int) : AppDialog(activity) {
  init { show(type) }
}

class ListDialog(activity: Activity) : AppDialog(activity) {
  init { show(9) }
}

class InputDialog(activity: Activity) : AppDialog(activity) {
  init { show(10) }
}

class SelectionDialog(activity: Activity) : AppDialog(activity) {
  init { show(11) }
}

class InfoDialog(activity: Activity) : AppDialog(activity) {
  init { show(13) }
}

// The import's progress dialog.
class ModalDialog(activity: Activity) : AppDialog(activity) {
  init { dialog = show(null) }

  fun dismiss() = dialog!!.dismiss()
}

// Takes a colour as six hex digits (ContactsCallbacks 6); OK hands the colour to callback.
class ColorPickerDialog(activity: Activity, var color: Int, callback: (Int) -> Unit) : AppDialog(activity) {
  var ignoreHexChanges = false
  /**
   * hsv is filled from color at construction; updateColor rebuilds color from hsv, so edits to hsv
   * reach color only through that call.
   */
  val hsv = FloatArray(3).also { Color.colorToHSV(color, it) }
  var hue = hsv[0]
    private set

  init { show(null) { callback(color) } }

  fun updateHue() {
    hue = hsv[0]
  }

  fun updateColor() {
    color = Color.HSVToColor(hsv)
  }
}
