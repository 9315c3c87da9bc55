package store

import android.content.Context

import com.bumptech.glide.c_2

import models.Contact

// The private contacts in the app's own database.
class LocalContactsStore(@JvmField val context: Context) {
  fun insertContact(contact: Contact) = c_2.X(context).insert(contact) != -1L

  fun getContactWithId(id: Int) = c_2.X(context).getContactWithId(id)

  fun getContacts() = c_2.X(context).getContacts()
}
