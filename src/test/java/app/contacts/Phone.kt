/*
 * Helpers shared by the contacts tests: they register the content providers the app reads on a
 * phone and add contacts through the app's own ContactsStore.
 */
package app.contacts

import android.provider.ContactsContract

import com.simplemobiletools.commons.models.PhoneNumber

import models.Contact
import models.Group
import models.Organization
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

import providers.SharedThemeProvider
import providers.SystemContactsProvider
import store.ContactsStore
import theme.SHARED_THEME_URI

// The phone's part: the system contacts and, when asked for, the theme provider app.
fun registerProviders(withThemeApp: Boolean = false) {
  Robolectric.setupContentProvider(SystemContactsProvider::class.java, ContactsContract.AUTHORITY)
  // Registered under SHARED_THEME_URI's authority so inserts and queries on that URI reach
  // SharedThemeProvider.
  if (withThemeApp) Robolectric.setupContentProvider(SharedThemeProvider::class.java, SHARED_THEME_URI.authority)
}

// Stores a contact with one number through the app's own store and gives it back as stored.
fun storeContact(name: String, source: String, groups: ArrayList<Group> = ArrayList(), starred: Int = 0): Contact {
  val store = ContactsStore(RuntimeEnvironment.getApplication())
  store.insertContact(Contact(0, "", name, "", "", "", "", "", arrayListOf(PhoneNumber("555", 2, "", "555", false)), ArrayList(), ArrayList(),
    ArrayList(), source, starred, 0, "", null, "", groups, Organization("", ""), ArrayList(), ArrayList(), "vnd.android.cursor.item/name", null))
  // Relies on getContacts listing the newly inserted contact last.
  return store.getContacts().last()
}
