/*
 * Loads one contact synchronously in onCreate and shows its name in a single text view.
 */
package com.simplemobiletools.contacts.pro.activities

import android.os.Bundle
import android.widget.TextView

import base.SimpleActivity
import models.Contact
import store.ContactsStore

// One stored contact, given by the intent's "contact_id" and "is_private".
class ViewContactActivity : SimpleActivity() {
  @JvmField var contact: Contact? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Missing extras give id 0 and private false.
    contact = ContactsStore(this).getContactWithId(intent.getIntExtra("contact_id", 0), intent.getBooleanExtra("is_private", false))
    // With no contact found, the text is null and the view shows nothing.
    setContentView(TextView(this).apply { text = contact?.toSimpleContact()?.name })
  }
}
