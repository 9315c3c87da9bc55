/*
 * Reads the shared theme from SHARED_THEME_URI and hands it, or null, to ContactsCallbacks with
 * type 3.
 */
package com.simplemobiletools.contacts.pro.activities

import android.os.Bundle

import app.dialog.ContactsCallbacks

import base.SimpleActivity
import helpers.Functions
import sources.ThemeSource
import theme.SHARED_THEME_URI

// The launcher: takes the shared theme, when the theme provider gives one, then opens the contacts.
class SplashActivity : SimpleActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Any failure, such as a row lacking an expected column, becomes null instead of stopping the
    // launch.
    val theme = try {
      Functions.resolveSharedTheme(this, ThemeSource(contentResolver.query(SHARED_THEME_URI, null, null, null, null)))
    } catch (e: Exception) {
      null
    }
    ContactsCallbacks(3, this).invoke(theme)
  }
}
