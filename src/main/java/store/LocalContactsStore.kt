/*
 * Forwards private contacts to the app's contacts DAO; an insert fails only when the DAO returns
 * -1.
 */
package store

import android.content.Context

import extensions.contactsDao

import models.Contact

// The private contacts in the app's own database.
class LocalContactsStore(@JvmField val context: Context) {
  fun insertContact(contact: Contact) = context.contactsDao.insert(contact) != -1L

  fun getContactWithId(id: Int) = context.contactsDao.getContactWithId(id)

  fun getContacts() = context.contactsDao.getContacts()
}
