/*
 * Built with only the activity, it shows itself at once, passing 19.
 */
package pickers

import android.app.Activity

import dialogs.AppDialog

class PickerDialog(activity: Activity) : AppDialog(activity) {
  init { show(19) }
}
