package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.GroupMembership
import android.provider.ContactsContract.Data

import dao.ContactsDao
import models.Contact

// The app's store helpers, under the names the code calls them by.
object c_2 {
  private var dao: ContactsDao? = null

  // One DAO for the application.
  @JvmStatic fun X(context: Context): ContactsDao {
    val current = dao
    return if (current != null && current.context === context.applicationContext) current else ContactsDao(context.applicationContext).also { dao = it }
  }

  // Takes the contacts out of the group, in the store each lives in.
  @JvmStatic fun G0(activity: Activity, contacts: ArrayList<Contact>, groupId: Long) {
    for (contact in contacts) {
      if (contact.isPrivate()) {
        contact.groups.removeAll { it.id == groupId }
        X(activity).update(contact)
      } else {
        activity.contentResolver.delete(Data.CONTENT_URI, "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ? AND ${GroupMembership.GROUP_ROW_ID} = ?",
          arrayOf(contact.id.toString(), GroupMembership.CONTENT_ITEM_TYPE, groupId.toString()))
      }
    }
  }
}
