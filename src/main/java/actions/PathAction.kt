/*
 * Turns an access answer into an export step: true hands the stored path to the dialog's callback,
 * and false ends silently.
 */
package actions

import exporting.ExportPathDialog

// Gets whether path may be written (SimpleActivity.checkPathAccess); a granted path goes to the dialog.
class PathAction(private val dialog: ExportPathDialog, private val path: String, val kind: Int) : (Boolean) -> Unit {
  override fun invoke(granted: Boolean) {
    if (granted) dialog.callback(path)
  }
}
