/*
 * Reads and writes the private contacts and the groups in AppDatabase. A contact row keeps id and
 * ringtone in their own columns and the whole contact as Gson JSON in data. Reading parses data,
 * then overwrites id and ringtone from the columns, so the columns win over the JSON.
 */
package dao

import android.content.ContentValues
import android.content.Context

import com.google.gson.Gson

import database.AppDatabase
import models.Contact
import models.Group
import statements.SharedStatement

// The private contacts, each a row of its ringtone and the rest of it as JSON.
class ContactsDao(val context: Context) {
  @JvmField val database = AppDatabase(context)
  @JvmField val updateStatement = SharedStatement(database, "UPDATE contacts SET ringtone = ? WHERE id = ?")
  private val gson = Gson()

  fun insert(contact: Contact) = database.writableDatabase.insert("contacts", null, ContentValues().apply {
    put("ringtone", contact.ringtone)
    put("data", gson.toJson(contact))
  })

  /**
   * Rewrites data only, so the ringtone column keeps its last value; an id with no row changes
   * nothing.
   */
  fun update(contact: Contact) = database.writableDatabase.update("contacts", ContentValues().apply { put("data", gson.toJson(contact)) },
    "id = ?", arrayOf(contact.id.toString()))

  fun getContacts(selection: String? = null, args: Array<String>? = null): ArrayList<Contact> {
    val contacts = ArrayList<Contact>()
    database.readableDatabase.query("contacts", null, selection, args, null, null, "id").use {
      while (it.moveToNext()) {
        // Columns are read by position (0 id, 1 ringtone, 2 data), which is the table's creation
        // order.
        contacts.add(gson.fromJson(it.getString(2), Contact::class.java).apply {
          id = it.getInt(0)
          ringtone = it.getString(1)
        })
      }
    }
    return contacts
  }

  fun getContactWithId(id: Int) = getContacts("id = ?", arrayOf(id.toString())).firstOrNull()

  fun getGroups(): ArrayList<Group> {
    val groups = ArrayList<Group>()
    database.readableDatabase.query("groups", null, null, null, null, null, "title").use {
      while (it.moveToNext()) groups.add(Group(it.getLong(0), it.getString(1)))
    }
    return groups
  }

  /**
   * Scans all groups for an exact title before inserting, so a second call with the same title
   * returns the stored group instead of adding a row.
   */
  fun getOrCreateGroup(title: String) = getGroups().firstOrNull { it.title == title }
    ?: Group(database.writableDatabase.insert("groups", null, ContentValues().apply { put("title", title) }), title)
}
