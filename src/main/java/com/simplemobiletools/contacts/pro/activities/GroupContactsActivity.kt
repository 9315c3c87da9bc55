/*
 * Lists one group's members: every contact from ContactsStore whose groups hold an entry with the
 * intent group's id, shown by simple name and rebuilt whenever refreshContacts runs.
 */
package com.simplemobiletools.contacts.pro.activities

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

import base.SimpleActivity
import models.Contact
import models.Group
import store.ContactsStore

// The contacts of the group in the intent's "group".
class GroupContactsActivity : SimpleActivity() {
  /**
   * Read on first use only; a missing or non-Group extra makes the cast throw.
   */
  val group by lazy { intent.getSerializableExtra("group") as Group }
  @JvmField var contacts = ArrayList<Contact>()
  private lateinit var list: ListView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    list = ListView(this)
    setContentView(list)
    refreshContacts()
  }

  fun refreshContacts() {
    // Comparing ids lets a separate Group object with the same id match, and two null ids also
    // match.
    contacts = ContactsStore(this).getContacts().filterTo(ArrayList()) { contact -> contact.groups.any { it.id == group.id } }
    list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, contacts.map { it.toSimpleContact() })
  }
}
