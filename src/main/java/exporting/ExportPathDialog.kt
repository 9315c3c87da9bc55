/*
 * Shows a free-text folder field with no callback type; OK sends the typed text to
 * ContactsCallbacks type 21, and PathAction later calls callback.
 */
package exporting

import android.app.Activity
import android.widget.EditText

import app.dialog.ContactsCallbacks

import dialogs.AppDialog

// Asks for the export folder; OK checks it (ContactsCallbacks 21) and a writable one reaches callback.
class ExportPathDialog(activity: Activity, val callback: (String) -> Unit) : AppDialog(activity) {
  private val folder = EditText(activity)

  init { show(null, folder) { ContactsCallbacks(21, this).invoke(folder.text.toString()) } }
}
