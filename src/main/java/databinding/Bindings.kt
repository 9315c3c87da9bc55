/*
 * Each binding inflates its layout with no parent and keeps typed references to the views callers
 * need; a layout whose root has another type makes the cast in inflate throw.
 */
package databinding

import android.view.LayoutInflater
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.RelativeLayout

import com.google.android.material.tabs.TabLayout
import com.simplemobiletools.commons.views.MyAppCompatCheckbox
import com.simplemobiletools.contacts.pro.R

// View bindings of the layouts, written by hand.
class DatePickerBinding(val root: RelativeLayout) {
  @JvmField val dialogHolder = root
  /**
   * Looked up once at construction; a layout without this id makes the !! throw then, not on first
   * use.
   */
  @JvmField val hideYearCheckbox = root.findViewById<MyAppCompatCheckbox>(R.id.hide_year_checkbox)!!
  @JvmField val datePicker = root.findViewById<DatePicker>(R.id.date_picker)!!

  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater) = DatePickerBinding(inflater.inflate(R.layout.dialog_date_picker, null) as RelativeLayout)
  }
}

class TabsBinding(val root: TabLayout) {
  /**
   * The layout's root is itself the tab strip, so root and tabLayout are the same view.
   */
  @JvmField val tabLayout = root

  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater) = TabsBinding(inflater.inflate(R.layout.tabs, null) as TabLayout)
  }
}

class ImageBinding(val root: ImageView) {
  @JvmField val image = root

  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater) = ImageBinding(inflater.inflate(R.layout.dialog_image, null) as ImageView)
  }
}
