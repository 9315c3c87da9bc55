/*
 * Keeps the counters and conversion rules of one vCard import. Categories become the app's groups,
 * an embedded photo becomes a cache file uri, and vCard type names map to Android contact type
 * constants. Dates are written full or without a year, in the forms the app stores.
 */
package importing

import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal

import ezvcard.VCard
import ezvcard.util.PartialDate

import extensions.contactsDao

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import models.Group
import screens.BaseScreen

// The state and the rules of one vCard import.
class VcardImporter(@JvmField val activity: BaseScreen) {
  @JvmField var importedCount = 0
  @JvmField var failedCount = 0

  // The card's categories, as the app's groups.
  fun groupsOf(card: VCard): ArrayList<Group> =
    card.categoriesList.flatMap { it.values }.mapTo(ArrayList()) { activity.contactsDao.getOrCreateGroup(it) }

  // Keeps the photo's bytes in a file and gives its uri, or "" without a photo.
  fun photoUriOf(bytes: ByteArray?): String {
    if (bytes == null) return ""
    // Each call makes a new, uniquely named file, so the same bytes imported twice give two files.
    val file = File.createTempFile("contact_photo_", ".jpg", activity.cacheDir)
    file.writeBytes(bytes)
    return Uri.fromFile(file).toString()
  }

  companion object {
    @JvmStatic fun phoneTypeOf(type: String, subtype: String?): Int {
      // Matching ignores case, and a null subtype is never fax. HOME with subtype fax gives
      // TYPE_FAX_HOME, plain HOME gives TYPE_HOME, and an unknown type gives TYPE_CUSTOM.
      val fax = subtype.equals("FAX", true)
      return when (type.uppercase()) {
        "CELL", "MOBILE" -> Phone.TYPE_MOBILE
        "HOME" -> if (fax) Phone.TYPE_FAX_HOME else Phone.TYPE_HOME
        "WORK" -> if (fax) Phone.TYPE_FAX_WORK else Phone.TYPE_WORK
        "MAIN" -> Phone.TYPE_MAIN
        "FAX" -> Phone.TYPE_OTHER_FAX
        "PAGER" -> Phone.TYPE_PAGER
        "OTHER" -> Phone.TYPE_OTHER
        else -> Phone.TYPE_CUSTOM
      }
    }

    @JvmStatic fun emailTypeOf(type: String) = when (type.uppercase()) {
      "HOME" -> Email.TYPE_HOME
      "WORK" -> Email.TYPE_WORK
      "CELL", "MOBILE" -> Email.TYPE_MOBILE
      "OTHER" -> Email.TYPE_OTHER
      else -> Email.TYPE_CUSTOM
    }

    @JvmStatic fun addressTypeOf(type: String) = when (type.uppercase()) {
      "HOME" -> StructuredPostal.TYPE_HOME
      "WORK" -> StructuredPostal.TYPE_WORK
      "OTHER" -> StructuredPostal.TYPE_OTHER
      else -> StructuredPostal.TYPE_CUSTOM
    }

    // 1 for the type that marks a preferred value.
    @JvmStatic fun preferredFlag(type: String?) = if (type.equals("PREF", true)) 1 else 0

    @JvmStatic fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    // A date without a year, as "--MM-dd".
    @JvmStatic fun formatPartialDate(date: PartialDate) = String.format(Locale.US, "--%02d-%02d", date.month, date.date)
  }
}
