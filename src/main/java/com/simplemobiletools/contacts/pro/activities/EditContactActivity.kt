/*
 * Builds a one-field editor, then starts ContactActionTask on a new thread to load the contact;
 * showContact fills the field once contact is set.
 */
package com.simplemobiletools.contacts.pro.activities

import android.os.Bundle
import android.widget.EditText

import kotlin.jvm.internal.Ref

import app.contacts.actions.ContactActionTask

import base.SimpleActivity
import models.Contact

// The editor of the contact with the intent's "contact_id", loaded off the main thread.
class EditContactActivity : SimpleActivity() {
  @JvmField var contact: Contact? = null
  lateinit var nameView: EditText

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    nameView = EditText(this)
    setContentView(nameView)
    // The id travels to the task inside a Ref.IntRef; with no extra it is 0.
    val id = Ref.IntRef().apply { element = intent.getIntExtra("contact_id", 0) }
    Thread { ContactActionTask(this, 24, id).invoke() }.start()
  }

  /**
   * Needs contact to be set first; while it is null, the !! throws.
   */
  fun showContact() = nameView.setText(contact!!.displayName())
}
