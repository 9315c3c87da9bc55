/*
 * Unlike DialogClickListener, closes whatever the owner's dialog field holds; when that is null,
 * only the action runs.
 */
package listeners

import android.view.View

import dialogs.AppDialog

// Kind 5: the positive button of a PositiveButtonDialog, 7: the neutral button of a
// NeutralButtonDialog. Runs the owner's action and dismisses its dialog.
class ClickListener(val kind: Int, private val owner: AppDialog) : View.OnClickListener {
  override fun onClick(v: View?) = owner.act(owner.dialog)
}
