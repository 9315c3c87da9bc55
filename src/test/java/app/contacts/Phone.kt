package app.contacts

import android.provider.ContactsContract

import org.robolectric.Robolectric

import providers.SharedThemeProvider
import providers.SystemContactsProvider
import theme.SHARED_THEME_URI

// The phone's part: the system contacts and, when asked for, the theme provider app.
fun registerProviders(withThemeApp: Boolean = false) {
  Robolectric.setupContentProvider(SystemContactsProvider::class.java, ContactsContract.AUTHORITY)
  if (withThemeApp) Robolectric.setupContentProvider(SharedThemeProvider::class.java, SHARED_THEME_URI.authority)
}
