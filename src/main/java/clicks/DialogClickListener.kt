/*
 * Ties a view click to a dialog owner. Because the AlertDialog is fixed at construction, this
 * listener closes that one, whatever the owner's dialog field holds.
 */
package clicks

import android.view.View

import androidx.appcompat.app.AlertDialog

import dialogs.AppDialog

// Kind 1: the image of a ShakeImageDialog, 14: the positive button of an OptionsDialog.
// Runs the owner's action and dismisses alertDialog.
class DialogClickListener(private val owner: AppDialog, val kind: Int, private val alertDialog: AlertDialog) : View.OnClickListener {
  override fun onClick(v: View?) = owner.act(alertDialog)
}
