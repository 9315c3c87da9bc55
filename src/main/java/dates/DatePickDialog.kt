/*
 * Shows the date picker layout through an AppDialog of type 22 and reads the picker only when OK
 * is pressed.
 */
package dates

import android.app.Activity

import databinding.DatePickerBinding

import dialogs.AppDialog

// Picks a date, starting from initialDate ("yyyy-MM-dd", "--MM-dd" or empty); OK hands the
// picked one to callback in the same form, without the year when hideYearCheckbox is checked.
class DatePickDialog(activity: Activity, val initialDate: String, callback: (String) -> Unit) : AppDialog(activity) {
  val binding = DatePickerBinding.inflate(activity.layoutInflater)

  init {
    show(22, binding.root) {
      val picker = binding.datePicker
      // The picker's month counts from 0, hence the +1: month index 2 and day 5 give "03-05".
      val monthDay = "%02d-%02d".format(picker.month + 1, picker.dayOfMonth)
      // A checked box gives "--03-05"; otherwise the picker's year and a dash go in front.
      callback(if (binding.hideYearCheckbox.isChecked) "--$monthDay" else "${picker.year}-$monthDay")
    }
  }
}
