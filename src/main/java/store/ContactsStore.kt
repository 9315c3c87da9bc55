/*
 * Reads and writes contacts across two stores: private contacts go to LocalContactsStore, and all
 * others go to the system contacts provider as a raw contact plus one data row per field. On
 * writing, row packs each field into data1, data2 and onward; on reading, the same rows come back
 * by MIME type, so both sides must agree on which slot holds what. Contacts are keyed by raw
 * contact id, and getContacts lists the private store's contacts before the provider's.
 */
package store

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.GroupMembership
import android.provider.ContactsContract.CommonDataKinds.Im
import android.provider.ContactsContract.CommonDataKinds.Nickname
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Organization as OrganizationData
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.CommonDataKinds.Website
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts

import com.simplemobiletools.commons.models.PhoneNumber

import extensions.contactsDao
import extensions.getStringValue

import java.io.File

import models.AddressEntry
import models.Contact
import models.EmailEntry
import models.EventEntry
import models.Group
import models.ImEntry
import models.Organization

// All contacts: the private ones in the app's database, the others in the system contacts.
class ContactsStore(private val context: Context) {
  private val resolver = context.contentResolver

  /**
   * Inserts the raw contact first because every data row needs its id; a null insert result
   * returns false before any row is written. The method succeeds only when bulkInsert reports one
   * insert per row.
   */
  fun insertContact(contact: Contact): Boolean {
    if (contact.isPrivate()) return LocalContactsStore(context).insertContact(contact)
    val rawId = resolver.insert(RawContacts.CONTENT_URI, ContentValues().apply {
      put(RawContacts.ACCOUNT_NAME, contact.source)
      put(RawContacts.STARRED, contact.starred)
      put(RawContacts.CUSTOM_RINGTONE, contact.ringtone)
    })?.lastPathSegment ?: return false
    // getContactWithId reads the name row back from data2 first name, data3 surname, data4 prefix,
    // data5 middle name and data6 suffix; data1 holds the display name. In the organisation row
    // the two nulls push the job position into data4.
    val rows = arrayListOf(row(StructuredName.CONTENT_ITEM_TYPE, contact.displayName(), contact.firstName, contact.surname, contact.prefix, contact.middleName,
      contact.suffix),
      row(Nickname.CONTENT_ITEM_TYPE, contact.nickname), row(Note.CONTENT_ITEM_TYPE, contact.notes),
      row(OrganizationData.CONTENT_ITEM_TYPE, contact.organization.company, null, null, contact.organization.jobPosition))
    contact.phoneNumbers.forEach {
      rows.add(row(Phone.CONTENT_ITEM_TYPE, it.value, it.type, it.label, it.normalizedNumber).apply { put(Data.IS_PRIMARY, it.isPrimary) })
    }
    contact.emails.forEach { rows.add(row(Email.CONTENT_ITEM_TYPE, it.value, it.type, it.label)) }
    contact.addresses.forEach { rows.add(row(StructuredPostal.CONTENT_ITEM_TYPE, it.value, it.type, it.label)) }
    contact.events.forEach { rows.add(row(Event.CONTENT_ITEM_TYPE, it.value, it.type)) }
    contact.websites.forEach { rows.add(row(Website.CONTENT_ITEM_TYPE, it)) }
    // IM type and label sit in data5 and data6, after three null slots, matching the reader.
    contact.IMs.forEach { rows.add(row(Im.CONTENT_ITEM_TYPE, it.value, null, null, null, it.type, it.label)) }
    contact.groups.forEach { rows.add(row(GroupMembership.CONTENT_ITEM_TYPE, it.id)) }
    if (contact.photoUri.isNotEmpty()) {
      // The photo row carries only its MIME type; its bytes are read from the file at the URI's
      // path.
      rows.add(row(Photo.CONTENT_ITEM_TYPE).apply { put(Photo.PHOTO, File(Uri.parse(contact.photoUri).path!!).readBytes()) })
    }
    rows.forEach { it.put(Data.RAW_CONTACT_ID, rawId) }
    return resolver.bulkInsert(Data.CONTENT_URI, rows.toTypedArray()) == rows.size
  }

  // A data row: the values go into data1, data2 and on.
  private fun row(mimetype: String, vararg values: Any?) = ContentValues().apply {
    put(Data.MIMETYPE, mimetype)
    // Every value is stored as text and nulls as null: a type of 2 becomes "2", which the reader
    // turns back with toIntOrNull.
    values.forEachIndexed { index, value -> put("data${index + 1}", value?.toString()) }
  }

  /**
   * Builds the contact from two queries: the raw contact row gives source, starred and ringtone,
   * then its data rows, in _ID order, are each merged by MIME type. Rows of any other MIME type
   * are skipped.
   */
  fun getContactWithId(id: Int, isPrivate: Boolean): Contact? {
    if (isPrivate) return LocalContactsStore(context).getContactWithId(id)
    val contact = resolver.query(RawContacts.CONTENT_URI, null, "${RawContacts._ID} = ?", arrayOf(id.toString()), null)?.use {
      // This return leaves the whole method, and use still closes the cursor; a null cursor also
      // ends in null.
      if (!it.moveToFirst()) return null
      Contact(id, "", "", "", "", "", "", "", ArrayList(), ArrayList(), ArrayList(), ArrayList(), string(it, RawContacts.ACCOUNT_NAME),
        it.getInt(it.getColumnIndexOrThrow(RawContacts.STARRED)), id, "", null, "", ArrayList(), Organization("", ""), ArrayList(),
        ArrayList(), StructuredName.CONTENT_ITEM_TYPE, it.getStringValue(RawContacts.CUSTOM_RINGTONE))
    } ?: return null
    // the app's groups, read once for all of the contact's memberships
    val groups by lazy { context.contactsDao.getGroups() }
    resolver.query(Data.CONTENT_URI, null, "${Data.RAW_CONTACT_ID} = ?", arrayOf(id.toString()), Data._ID)?.use {
      while (it.moveToNext()) {
        val value = string(it, "data1")
        // A data2 that is empty or not a number counts as type 0.
        val type = string(it, "data2").toIntOrNull() ?: 0
        when (string(it, Data.MIMETYPE)) {
          StructuredName.CONTENT_ITEM_TYPE -> contact.apply {
            firstName = string(it, "data2")
            surname = string(it, "data3")
            prefix = string(it, "data4")
            middleName = string(it, "data5")
            suffix = string(it, "data6")
          }
          Nickname.CONTENT_ITEM_TYPE -> contact.nickname = value
          Note.CONTENT_ITEM_TYPE -> contact.notes = value
          OrganizationData.CONTENT_ITEM_TYPE -> contact.organization = Organization(value, string(it, "data4"))
          Phone.CONTENT_ITEM_TYPE -> contact.phoneNumbers.add(PhoneNumber(value, type, string(it, "data3"), string(it, "data4"),
            it.getInt(it.getColumnIndexOrThrow(Data.IS_PRIMARY)) == 1))
          Email.CONTENT_ITEM_TYPE -> contact.emails.add(EmailEntry(value, type, string(it, "data3")))
          StructuredPostal.CONTENT_ITEM_TYPE -> contact.addresses.add(AddressEntry(value, type, string(it, "data3")))
          Event.CONTENT_ITEM_TYPE -> contact.events.add(EventEntry(value, type))
          Website.CONTENT_ITEM_TYPE -> contact.websites.add(value)
          Im.CONTENT_ITEM_TYPE -> contact.IMs.add(ImEntry(value, string(it, "data5").toInt(), string(it, "data6")))
          // A membership whose id matches no app group still gets a Group with that id and an
          // empty name.
          GroupMembership.CONTENT_ITEM_TYPE -> contact.groups.add(groups.firstOrNull { group -> group.id == value.toLong() }
            ?: Group(value.toLong(), ""))
          Photo.CONTENT_ITEM_TYPE -> contact.photo = it.getBlob(it.getColumnIndexOrThrow(Photo.PHOTO)).let { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size) }
        }
      }
    }
    // Checked only after every row is merged, so it sees the final fields.
    if (contact.isCompany()) contact.mimetype = OrganizationData.CONTENT_ITEM_TYPE
    return contact
  }

  /**
   * A null column reads as an empty string, so callers never get null.
   */
  private fun string(cursor: Cursor, column: String) = cursor.getStringValue(column) ?: ""

  // Every contact, the private ones first.
  fun getContacts(): ArrayList<Contact> {
    // The list from the local store is extended in place with the provider's contacts.
    val contacts = LocalContactsStore(context).getContacts()
    resolver.query(RawContacts.CONTENT_URI, arrayOf(RawContacts._ID), null, null, RawContacts._ID)?.use {
      // Each raw id costs two more queries; ids that give no contact are skipped.
      while (it.moveToNext()) getContactWithId(it.getInt(0), false)?.let(contacts::add)
    }
    return contacts
  }

  // Sets the ringtone of a contact in the system contacts.
  fun updateStoredValue(id: String, ringtone: String) =
    resolver.update(RawContacts.CONTENT_URI, ContentValues().apply { put(RawContacts.CUSTOM_RINGTONE, ringtone) }, "${RawContacts._ID} = ?", arrayOf(id))
}
