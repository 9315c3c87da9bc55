/*
 * Built with an activity and an action, it shows itself at once, passing 20.
 */
package options

import android.app.Activity

import dialogs.AppDialog

class OptionsDialog(activity: Activity, action: () -> Unit) : AppDialog(activity, action) {
  init { show(20) }
}
