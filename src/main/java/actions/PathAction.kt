package actions

import exporting.ExportPathDialog
import functions.OneArgFunction

// Gets whether path may be written (SimpleActivity.checkPathAccess); a granted path goes to the dialog.
class PathAction(private val dialog: ExportPathDialog, private val path: String, val kind: Int) : OneArgFunction {
  override fun invoke(p1: Any?): Any? {
    if (p1 == true) dialog.callback(path)
    return Unit
  }
}
