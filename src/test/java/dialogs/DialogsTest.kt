/*
 * Shows the app's dialogs on a bare SimpleActivity under Robolectric and checks their behavior. It
 * covers showing on construction, button clicks that run the callback and dismiss,
 * DatePickDialog's starting values, and input routed through ContactsCallbacks: hex text into
 * ColorPickerDialog (kind 6) and paths into ExportPathDialog (kind 21).
 */
package dialogs

import android.graphics.Color

import androidx.appcompat.app.AlertDialog

import app.dialog.ContactsCallbacks

import base.SimpleActivity
import dates.DatePickDialog
import exporting.ExportPathDialog
import options.OptionsDialog
import pickers.PickerDialog

import java.util.Calendar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// A plain screen of the app to show the dialogs on.
class HostActivity : SimpleActivity()

/**
 * Builds and sets up a fresh HostActivity; ViewsTest uses it too.
 */
fun host(): SimpleActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
  @get:Rule val tmp = TemporaryFolder()
  private val host = host()

  /**
   * The most recently shown dialog; the cast fails if it is not an AlertDialog.
   */
  private fun latest() = ShadowDialog.getLatestDialog() as AlertDialog

  @Test
  fun shownDialogsAreKeptAndTheirClicksActAndDismiss() {
    listOf(MessageDialog(host), ChoiceDialog(host, 8), ChoiceDialog(host, 15), ListDialog(host), InputDialog(host),
      SelectionDialog(host), InfoDialog(host), PickerDialog(host)).forEach { assertTrue(it.dialog!!.isShowing) }

    var actions = 0
    // Pairs each dialog with the view to click; for ShakeImageDialog and OptionsDialog the dialog
    // is taken from latest() right after construction, which counts on the constructor showing it.
    val clicks = listOf(
      PositiveButtonDialog(host) { actions++ }.dialog!!.let { it to it.getButton(AlertDialog.BUTTON_POSITIVE) },
      NeutralButtonDialog(host, android.R.string.cancel) { actions++ }.dialog!!.let { it to it.getButton(AlertDialog.BUTTON_NEUTRAL) },
      ShakeImageDialog(host) { actions++ }.viewBinding.image.let { image ->
        assertNotNull(image.animation)
        latest() to image
      },
      OptionsDialog(host) { actions++ }.let { latest().let { it to it.getButton(AlertDialog.BUTTON_POSITIVE) } })
    // Clicks run in order, so after click i the counter must be i + 1: each click runs its
    // callback exactly once and closes its own dialog.
    clicks.forEachIndexed { index, (dialog, view) ->
      view.performClick()
      assertEquals(index + 1, actions)
      assertFalse(dialog.isShowing)
    }
  }

  @Test
  fun datePickerStartsFromTheStoredDate() {
    fun picked(date: String) = DatePickDialog(host, date) {}.binding.run {
      listOf(datePicker.year, datePicker.month, datePicker.dayOfMonth, hideYearCheckbox.isChecked)
    }
    val today = Calendar.getInstance()
    // --03-15 has no year: the picker takes the current year, month index 2 (0-based March), and
    // the hide-year box is checked.
    assertEquals(listOf(today.get(Calendar.YEAR), 2, 15, true), picked("--03-15"))
    assertEquals(listOf(1990, 6, 4, false), picked("1990-07-04"))
    // An empty date starts from today with the box unchecked.
    assertEquals(listOf(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), false), picked(""))
  }

  @Test
  fun colorPickerTakesOnlySixHexDigits() {
    val picker = ColorPickerDialog(host, Color.BLACK) {}
    ContactsCallbacks(6, picker).invoke("00ff00")
    // Pure green has hue 120.
    assertEquals(Color.GREEN to 120f, picker.color to picker.hue)
    // Eight digits, three digits and non-hex text all leave the color green, as the next assert
    // shows.
    listOf("ff0000ff", "f00", "zzzzzz").forEach { ContactsCallbacks(6, picker).invoke(it) }
    picker.ignoreHexChanges = true
    // With ignoreHexChanges set, even a valid value is not applied.
    ContactsCallbacks(6, picker).invoke("0000ff")
    assertEquals(Color.GREEN to 120f, picker.color to picker.hue)
  }

  @Test
  fun exportFolderIsCheckedBeforeItIsTaken() {
    val taken = ArrayList<String>()
    val dialog = ExportPathDialog(host) { taken.add(it) }
    val folder = tmp.newFolder().path
    // not a folder the app can write into (File.canWrite is true for root even on a locked one)
    listOf(folder, tmp.newFile().path, "$folder/missing").forEach { ContactsCallbacks(21, dialog).invoke(it) }
    // Only the existing folder is passed on; the plain file and the missing path are rejected.
    assertEquals(listOf(folder), taken)
  }
}
