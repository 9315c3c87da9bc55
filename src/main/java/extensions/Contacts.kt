/*
 * Keeps one ContactsDao per application context, and removes contacts from a group in whichever
 * store holds them. Private contacts drop the group from their JSON and are written back; the
 * others lose their membership row in the system contacts provider.
 */
@file:JvmName("Extensions")
@file:JvmMultifileClass

package extensions

import android.app.Activity
import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.GroupMembership
import android.provider.ContactsContract.Data

import dao.ContactsDao
import models.Contact

private var dao: ContactsDao? = null

// One DAO for the application.
val Context.contactsDao: ContactsDao
  get() {
    val current = dao
    // A DAO built for another application context is replaced, so a new context object gets a new
    // DAO.
    return if (current != null && current.context === applicationContext) current else ContactsDao(applicationContext).also { dao = it }
  }

// Takes the contacts out of the group, in the store each lives in.
fun Activity.removeContactsFromGroup(contacts: ArrayList<Contact>, groupId: Long) {
  for (contact in contacts) {
    if (contact.isPrivate()) {
      contact.groups.removeAll { it.id == groupId }
      contactsDao.update(contact)
    } else {
      contentResolver.delete(Data.CONTENT_URI, "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ? AND ${GroupMembership.GROUP_ROW_ID} = ?",
        arrayOf(contact.id.toString(), GroupMembership.CONTENT_ITEM_TYPE, groupId.toString()))
    }
  }
}
