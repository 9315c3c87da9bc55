/*
 * Routes one callback call to behaviour chosen by a numeric type, with a target object cast to the
 * class that type expects. invoke is the entry point: it handles simple types itself and passes
 * dialog-shown, text and click types to onDialogShown, handleText and dispatch, which switch on
 * the type again. Dialog types store the shown AlertDialog on the target or attach button
 * listeners, and text types feed search, colour, date, path and toast handling. The last types
 * build element text for collection and map string output. A type paired with a target of another
 * class fails at its cast.
 */
package app.dialog

import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.os.Build
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat

import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.reddit.indicatorfastscroll.FastScrollerView
import com.simplemobiletools.commons.views.MySearchMenu
import com.simplemobiletools.commons.views.MyTextView
import com.simplemobiletools.contacts.pro.R
import com.simplemobiletools.contacts.pro.activities.GroupContactsActivity
import com.simplemobiletools.contacts.pro.activities.MainActivity
import com.simplemobiletools.contacts.pro.activities.SplashActivity
import com.simplemobiletools.contacts.pro.fragments.ContactsFragment
import com.simplemobiletools.contacts.pro.fragments.FavoritesFragment
import com.simplemobiletools.contacts.pro.fragments.GroupsFragment

import kotlin.jvm.internal.Lambda

import java.util.Calendar
import java.util.HashMap

import actions.PathAction

import base.SimpleActivity

import clicks.DialogClickListener

import commons.BaseActivity

import databinding.TabsBinding

import dates.DatePickDialog

import dialogs.ChoiceDialog
import dialogs.ColorPickerDialog
import dialogs.InfoDialog
import dialogs.InputDialog
import dialogs.ListDialog
import dialogs.MessageDialog
import dialogs.NeutralButtonDialog
import dialogs.PositiveButtonDialog
import dialogs.SelectionDialog
import dialogs.ShakeImageDialog

import exporting.ExportPathDialog

import extensions.baseConfig
import extensions.checkAppIconColor
import extensions.getDateTimeFromDateString
import extensions.getLongValue
import extensions.getProperBackgroundColor
import extensions.getStringValue
import extensions.toast

import fragments.GroupsListFragment

import helpers.hideKeyboard

import interfaces.RefreshContactsListener

import listeners.ClickListener

import models.Group
import models.SimpleContact

import options.OptionsDialog

import pickers.PickerDialog

import theme.SharedTheme

// One callback object whose behaviour is selected by type.
@Suppress("UNCHECKED_CAST")
class ContactsCallbacks(private val type: Int, private val target: Any) : Lambda<Any?>(1), (Any?) -> Any? {

  /**
   * Reached from invoke for types 24, 25 and 27; any type but 24 and 25 takes the groups branch,
   * which opens the group's contacts screen.
   */
  fun dispatch(value: Any) {
    when(type) {
      24 -> ((target as ContactsFragment).activity as RefreshContactsListener).contactClicked(value as SimpleContact)
      25 -> ((target as FavoritesFragment).activity as RefreshContactsListener).contactClicked(value as SimpleContact)
      else -> (target as GroupsListFragment).run {
        activity?.hideKeyboard()
        val intent = Intent(activity, GroupContactsActivity::class.java)
        // The group is passed as an extra under the key "group" for the opened screen to read.
        intent.putExtra("group", value as Group)
        activity!!.startActivity(intent)
      }
    }
  }

  /**
   * Handles the types invoke forwards for a shown dialog; type 22, and any type not listed, falls
   * to the date picker branch.
   */
  fun onDialogShown(value: AlertDialog) {
    when(type) {
      4 -> (target as PositiveButtonDialog).run {
        // Stores the dialog before wiring the button, so the click listener can reach it through
        // the target.
        this.dialog = value
        value.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ClickListener(5, this))
      }
      5 -> (target as ShakeImageDialog).run {
        val dialogImageView = viewBinding.image
        dialogImageView.startAnimation(
          AnimationUtils.loadAnimation(activity, R.anim.shake_pulse_animation)
        )

        dialogImageView.setOnClickListener(DialogClickListener(this, 1, value))
      }
      7 -> (target as MessageDialog).dialog = value
      8 -> (target as ChoiceDialog).dialog = value
      9 -> (target as ListDialog).run {
        dialog = value
      }
      10 -> (target as InputDialog).dialog = value
      11 -> (target as SelectionDialog).dialog = value
      13 -> (target as InfoDialog).dialog = value
      14 -> value.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(ClickListener(7, target as NeutralButtonDialog))
      15 -> (target as ChoiceDialog).dialog = value
      19 -> (target as PickerDialog).dialog = value
      20 -> value.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DialogClickListener(target as OptionsDialog, 14, value))
      else -> (target as DatePickDialog).run {
        val calendar = Calendar.getInstance()
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH)
        var day = calendar.get(Calendar.DAY_OF_MONTH)
        val initialValue = initialDate
        // An empty initial date keeps today's year, month and day.
        if (initialValue.isNotEmpty()) {
          // a leading "-" marks a date stored without a year (--MM-DD)
          val fullFormat = initialValue.startsWith("-")
          binding.hideYearCheckbox.isChecked = fullFormat

          if (fullFormat) {
            // For --05-14, month reads 05 and becomes 4 because Calendar months start at 0, day
            // reads 14, and the year stays the current one.
            month = initialValue.substring(2, 4).toInt() - 1
            day = initialValue.substring(5, 7).toInt()
          } else {
            // For 1990-05-14, year is 1990, month 05 becomes 4 and day is 14.
            year = initialValue.substring(0, 4).toInt()
            month = initialValue.substring(5, 7).toInt() - 1
            day = initialValue.substring(8, 10).toInt()
          }
        }

        // The dialog background colour is applied only when system colours are in use on Android S
        // or later.
        if (activity.getProperBackgroundColor().isUsingSystemColors() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          val backgroundColour = activity.getColor(R.color.you_dialog_background_color)
          binding.dialogHolder.setBackgroundColor(backgroundColour)
          binding.datePicker.setBackgroundColor(backgroundColour)
        }

        binding.datePicker.updateDate(year, month, day)
      }
    }
  }

  fun handleText(s: String) {
    when (type) {
      6 -> (target as ColorPickerDialog).run {
        // Parses only once exactly six hex digits are present and ignoreHexChanges is false.
        // Invalid hex throws from parseColor and is swallowed, so the colour stays as it was.
        if (s.length == 6 && !ignoreHexChanges) {
          try {
            Color.colorToHSV(Color.parseColor("#$s"), hsv)
            updateHue()
            updateColor()
          } catch (ignored: Exception) {
          }
        }
      }

      17 -> (target as MySearchMenu).onSearchTextChangedListener?.invoke(s)
      18 -> (target as MyTextView).apply {
        // The raw string is kept in tag, and the view is made fully opaque after the date text is
        // applied.
        s.getDateTimeFromDateString(true, this)
        tag = s
        alpha = 1f
      }
      // Checks access to the chosen path, passing a PathAction for the dialog and path to continue
      // the export.
      21 -> (target as ExportPathDialog).let { dialog ->
        (dialog.activity as SimpleActivity).checkPathAccess(s, PathAction(dialog, s, 1))
      }

      else -> (target as SimpleActivity).toast(s)
    }
  }

  /**
   * Returns Unit except for type 28 and the final branch, which return element text for collection
   * and map string output.
   */
  override fun invoke(argument: Any?): Any? {
    when(type) {
      0 -> (target as FastScrollerThumbView).isActivated = argument as Boolean
      1 -> (target as FastScrollerView).rebuildIndicators()
      2 -> {
        val insets = (argument as WindowInsetsCompat).getInsets(15)
        (target as BaseActivity).updateTopBottomInsets(insets.top, insets.bottom)
      }

      3 -> (target as SplashActivity).run {
        (argument as SharedTheme?)?.let {
          val config = baseConfig
          // Records that the shared theme was forced, then copies its colours into the config.
          config.prefs.edit().putBoolean("was_shared_theme_forced", true).apply()
          config.isUsingSharedTheme = true
          config.markSharedThemeActivated()
          config.textColor = it.textColor
          config.backgroundColor = it.backgroundColor
          config.primaryColor = it.primaryColor
          config.accentColor = it.accentColor
          val appIconColor = it.appIconColor
          // The icon colour is rewritten, and checkAppIconColor called, only when it differs from
          // the stored one.
          if (baseConfig.appIconColor != appIconColor) {
            baseConfig.appIconColor = appIconColor
            checkAppIconColor()
          }
        }

        // Opens the main screen and closes the splash whether or not a theme arrived.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
      }

      4, 5, 7, 8, 9, 10, 11, 13, 14, 15, 19, 20, 22 -> onDialogShown(argument as AlertDialog)
      6, 17, 18, 21, 23 -> handleText(argument as String)
      12 -> (target as TabsBinding).tabLayout.getTabAt(argument as Int)?.select()
      16 -> {
        val cursor = argument as Cursor
        try {
          val contactId = cursor.getLongValue("_id")
          // Rows with id 0 are skipped. A later row with the same path overwrites the earlier id,
          // and a read failure drops only that row.
          if (contactId != 0L) {
            val path = cursor.getStringValue("_data")
            (target as HashMap<String, Long>)[path!!] = contactId
          }
        } catch (ignored: Exception) {
        }
      }

      24, 25 -> dispatch(argument!!)
      26 -> ((target as GroupsFragment).activity as? MainActivity)?.refreshContacts(8)
      27 -> dispatch(argument!!)
      // A collection that contains itself prints as (this Collection) instead of recursing.
      28 -> return if (argument === (target as AbstractCollection<*>)) "(this Collection)" else argument.toString()
      else -> {
        val entry = argument as Map.Entry<*, *>
        val map = target as AbstractMap<*, *>
        val key = entry.key
        val value = entry.value
        // A key or value that is the map itself, by identity, prints as (this Map), so a
        // self-containing map does not recurse; key a with the map as value gives a=(this Map).
        return (if (key === map) "(this Map)" else key.toString()) + "=" + (if (value !== map) value.toString() else "(this Map)")
      }
    }

    return Unit
  }
}
