// Stand-in for the colour customization screen of the maker's shared Android library: it asks the theme provider and applies the answer.
package com.simplemobiletools.commons.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.contacts.actions.ContactActionTask

import sources.ThemeSource
import theme.SHARED_THEME_URI
import theme.SharedTheme

open class CustomizationActivity : AppCompatActivity() {
  @JvmField var sharedTheme: SharedTheme? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Thread { ContactActionTask(this, 13, ThemeSource(contentResolver.query(SHARED_THEME_URI, null, null, null, null))).invoke() }.start()
  }
}
