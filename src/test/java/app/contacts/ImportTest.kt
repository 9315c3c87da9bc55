/*
 * Imports vCard text through ContactActionTask of kind 4 and checks what lands in the contacts
 * stores, under Robolectric with the system contacts provider registered. Each test writes its
 * text to a temporary .vcf file, runs the task with an ImportRequest naming a source, and the
 * request's callback appends the success flag to results. checkStored then reads both imported
 * contacts back through ContactsStore and compares every mapped field, the toast and the private
 * flag. The last test calls VcardImporter's mapping helpers directly.
 */
package app.contacts

import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone


import app.contacts.actions.ContactActionTask

import com.simplemobiletools.contacts.pro.R
import com.simplemobiletools.contacts.pro.activities.MainActivity

import ezvcard.util.PartialDate

import importing.VcardImporter
import models.SMT_PRIVATE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import requests.ImportRequest
import store.ContactsStore

import java.io.File
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class ImportTest {
  /**
   * Two cards: the first fills nearly every property and also holds an empty EMAIL and an
   * all-empty work ADR, which checkStored expects to be dropped (one email, one address); the
   * second has only FN and is expected back as an organization contact.
   */
  private val cards = """
    BEGIN:VCARD
    VERSION:4.0
    N:Doe;John;Q;Dr.;Jr.
    NICKNAME:Johnny
    TEL;TYPE=WORK,FAX:+1 555 0100
    TEL;TYPE=X-SHOP:555-0101
    TEL;TYPE=CELL,PREF:555-0102
    EMAIL;TYPE=WORK:john@example.com
    EMAIL:
    ADR;TYPE=HOME:;;1 Main St;Springfield;IL;62701;US
    ADR;TYPE=WORK:;;;;;;
    BDAY:--0315
    ANNIVERSARY:2001-06-09
    NOTE:Met at the fair
    CATEGORIES:Friends
    ORG:Acme
    TITLE:Boss
    URL:https://example.com
    IMPP:skype:john%20doe
    IMPP:Matrix:john
    END:VCARD
    BEGIN:VCARD
    VERSION:4.0
    FN:Acme Widgets
    END:VCARD
  """.trimIndent()
  /**
   * One entry per callback call, so a single successful import leaves exactly [true].
   */
  private val results = ArrayList<Any?>()
  private lateinit var screen: MainActivity

  @Before
  fun setUp() {
    // Registered before MainActivity is built so the system contacts authority already resolves
    // when the activity is set up.
    registerProviders()
    screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  }

  private fun import(text: String, source: String) {
    val file = File.createTempFile("cards", ".vcf").apply { writeText(text) }
    val callback: (Boolean) -> Unit = { results.add(it) }
    val dialog = dialogs.ModalDialog(screen)
    ContactActionTask(ImportRequest(screen, file.path, source, callback), 4, dialog).invoke()
  }

  private fun checkStored(isPrivate: Boolean) {
    assertEquals(listOf(true), results)
    assertEquals(screen.getString(R.string.importing_successful), ShadowToast.getTextOfLatestToast())
    val store = ContactsStore(screen)
    // Destructuring needs at least two contacts, with John listed before the company card.
    val (john, company) = store.getContacts()
    // Re-read by id from the store that matches isPrivate.
    val stored = store.getContactWithId(john.id, isPrivate)!!
    stored.run {
      assertEquals(listOf("Dr.", "John", "Q", "Doe", "Jr.", "Johnny", "Met at the fair"), listOf(prefix, firstName, middleName, surname, suffix, nickname, notes))
      // Each number is value/type/label/normalized/primary: WORK,FAX gives fax-work type 4, the
      // unknown X-SHOP gives custom type 0 with the lowercased label, CELL,PREF gives mobile 2 and
      // primary; the normalized form drops spaces and dashes.
      assertEquals(listOf("+1 555 0100/4//+15550100/false", "555-0101/0/x-shop/5550101/false", "555-0102/2//5550102/true"),
        phoneNumbers.map { "${it.value}/${it.type}/${it.label}/${it.normalizedNumber}/${it.isPrimary}" })
      assertEquals(listOf(models.EmailEntry("john@example.com", Email.TYPE_WORK, "")), emails)
      // Street, city, region, postcode and country are joined into one line; type 1 is home, as
      // addressTypeOf maps it.
      assertEquals(listOf(models.AddressEntry("1 Main St Springfield, IL 62701 US", 1, "")), addresses)
      // Anniversary comes first with type 1; BDAY --0315 is stored as --03-15 with type 3.
      assertEquals(listOf(models.EventEntry("2001-06-09", 1), models.EventEntry("--03-15", 3)), events)
      assertEquals(listOf("Friends"), groups.map { it.title })
      assertEquals(listOf("Acme", "Boss"), listOf(organization.company, organization.jobPosition))
      assertEquals(listOf("https://example.com"), websites)
      // The skype IMPP gives protocol 3 with its %20 decoded; the unknown Matrix scheme gives -1
      // with the scheme as label.
      assertEquals(listOf(models.ImEntry("john doe", 3, ""), models.ImEntry("john", -1, "Matrix")), IMs)
      assertEquals("vnd.android.cursor.item/name", mimetype)
    }
    assertEquals("Acme Widgets" to "vnd.android.cursor.item/organization", company.organization.company to company.mimetype)
    // The FN-only card follows the same source as John.
    assertEquals(isPrivate, company.isPrivate())
  }

  @Test
  fun importsIntoThePrivateStore() {
    import(cards, SMT_PRIVATE)
    checkStored(true)
  }

  @Test
  fun importsIntoTheSystemContacts() {
    import(cards.replace("NOTE:", "PHOTO:data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg==\nNOTE:"), "phone")
    checkStored(false)
    assertNotNull(ContactsStore(screen).getContacts()[0].photo)
  }

  @Test
  fun anEmptyFileFails() {
    import("", SMT_PRIVATE)
    // An empty file gives a single false and the failure toast.
    assertEquals(listOf(false), results)
    assertEquals(screen.getString(R.string.importing_failed), ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun mapsTypesAndDates() {
    // Matching ignores case: a voice subtype keeps home, fax turns home or work into the fax type,
    // and an unknown type such as assistant gives custom.
    assertEquals(listOf(Phone.TYPE_MOBILE, Phone.TYPE_HOME, Phone.TYPE_FAX_HOME, Phone.TYPE_WORK, Phone.TYPE_FAX_WORK, Phone.TYPE_CUSTOM),
      listOf("MOBILE" to null, "home" to "voice", "HOME" to "fax", "work" to null, "WORK" to "FAX", "assistant" to null).map { VcardImporter.phoneTypeOf(it.first, it.second) })
    // Only "pref" yields 1; anything else yields 0.
    assertEquals(listOf(1, 0), listOf("pref", "cell").map { VcardImporter.preferredFlag(it) })
    assertEquals(listOf(Email.TYPE_HOME, Email.TYPE_WORK, Email.TYPE_CUSTOM), listOf("HOME", "work", "x-club").map { VcardImporter.emailTypeOf(it) })
    assertEquals(listOf(1, 2, 0), listOf("home", "WORK", "dacha").map { VcardImporter.addressTypeOf(it) })
    // GregorianCalendar months count from 0, so 6 is July and the date formats as 1990-07-04.
    assertEquals("1990-07-04", VcardImporter.formatDate(GregorianCalendar(1990, 6, 4).time))
    // A date without a year formats as --MM-DD.
    assertEquals("--03-15", VcardImporter.formatPartialDate(PartialDate.builder().month(3).date(15).build()))
  }
}
