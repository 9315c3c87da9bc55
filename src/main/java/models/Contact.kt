/*
 * Contact models: the full Contact that ContactsDao stores as JSON, the light SimpleContact shown
 * in lists, groups, and typed entries. A contact is private when its source equals SMT_PRIVATE,
 * and its list name falls back to the company when every name part is empty.
 */
package models

import android.graphics.Bitmap

import com.simplemobiletools.commons.models.PhoneNumber

// The source of the contacts that only this app keeps, in its own database.
const val SMT_PRIVATE = "smt_private"

class Contact(
  @JvmField var id: Int, var prefix: String, var firstName: String, var middleName: String, var surname: String, var suffix: String,
  var nickname: String, var thumbnailUri: String, var phoneNumbers: ArrayList<PhoneNumber>, var emails: ArrayList<EmailEntry>,
  var addresses: ArrayList<AddressEntry>, var events: ArrayList<EventEntry>, var source: String, var starred: Int, var contactId: Int,
  var photoUri: String, @Transient var photo: Bitmap?, var notes: String, var groups: ArrayList<Group>, @JvmField var organization: Organization,
  var websites: ArrayList<String>, var IMs: ArrayList<ImEntry>, @JvmField var mimetype: String, var ringtone: String?
) {
  fun isPrivate() = source == SMT_PRIVATE

  /**
   * Empty parts are dropped, so parts "A", "" and "C" give "A C" with single spaces.
   */
  fun displayName() = listOf(prefix, firstName, middleName, surname, suffix).filter { it.isNotEmpty() }.joinToString(" ")

  // A contact without a name that has an organization stands for that company.
  fun isCompany() = displayName().isEmpty() && !organization.isEmpty()

  /**
   * With no name parts and no company, the name is empty.
   */
  fun toSimpleContact() = SimpleContact(id, displayName().ifEmpty { organization.company }, isPrivate())
}

class SimpleContact(val rawId: Int, val name: String, val isPrivate: Boolean) {
  /**
   * ArrayAdapter rows show toString, so lists show the name.
   */
  override fun toString() = name
}

/**
 * Serializable because GroupContactsActivity reads a group back from an intent extra.
 */
class Group(@JvmField val id: Long?, val title: String) : java.io.Serializable {
  override fun toString() = title
}

class Organization(@JvmField var company: String, var jobPosition: String) {
  fun isEmpty() = company.isEmpty() && jobPosition.isEmpty()
}

data class AddressEntry(val value: String, val type: Int, val label: String)

data class EmailEntry(val value: String, val type: Int, val label: String)

data class EventEntry(val value: String, val type: Int)

data class ImEntry(val value: String, val type: Int, val label: String)
