/*
 * Robolectric tests of the contact editor, viewer and group screens. open launches a screen with
 * the contact's id and store in its intent. Actions run through ContactActionTask with a kind
 * number. The tests assert on screen state, both contact stores, started intents, toasts and the
 * soft keyboard.
 */
package app.contacts

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.inputmethod.InputMethodManager

import org.robolectric.RuntimeEnvironment

import app.contacts.actions.ContactActionTask

import bindings.InputRowBinding
import helpers.hideKeyboard

import com.simplemobiletools.contacts.pro.R
import com.simplemobiletools.contacts.pro.activities.EditContactActivity
import com.simplemobiletools.contacts.pro.activities.GroupContactsActivity
import com.simplemobiletools.contacts.pro.activities.ViewContactActivity

import extensions.contactsDao
import itembindings.FieldRowBinding
import itembindings.LinkRowBinding
import models.Contact
import models.SMT_PRIVATE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import store.ContactsStore

@RunWith(RobolectricTestRunner::class)
class ContactScreensTest {
  private val context = RuntimeEnvironment.getApplication()

  /**
   * Runs registerProviders with its defaults before every test.
   */
  @Before
  fun setUp() {
    registerProviders()
  }

  /**
   * A null contact sends id 99 and is_private true; extras adds to the intent before the screen is
   * set up.
   */
  private inline fun <reified T : Activity> open(contact: Contact?, extras: Intent.() -> Unit = {}) = Robolectric.buildActivity(T::class.java,
    Intent(context, T::class.java).putExtra("contact_id", contact?.id ?: 99).putExtra("is_private", contact?.isPrivate() ?: true).apply(extras)).setup().get()

  /**
   * join waits for the thread; idling the main looper then runs whatever the step posted there.
   */
  private fun onBackgroundThread(step: () -> Unit) {
    Thread(step).apply { start(); join() }
    shadowOf(Looper.getMainLooper()).idle()
  }

  // The editor loads on a thread of its own and shows the contact on the main thread.
  private fun waitFor(done: () -> Boolean) = repeat(100) {
    // Makes up to 100 checks about 20 ms apart, draining the main looper between them; it never
    // fails itself, so the assertions after it decide.
    if (!done()) {
      Thread.sleep(20)
      shadowOf(Looper.getMainLooper()).idle()
    }
  }

  @Test
  fun editorLoadsTheContactOrCloses() {
    val editor = open<EditContactActivity>(storeContact("Ann", SMT_PRIVATE))
    waitFor { editor.nameView.text.isNotEmpty() }
    assertEquals("Ann", editor.nameView.text.toString())

    // Nothing loads for id 99 here, so the editor closes without a contact and shows the generic
    // error toast.
    val missing = open<EditContactActivity>(null)
    waitFor { missing.isFinishing }
    assertTrue(missing.isFinishing)
    assertNull(missing.contact)
    assertEquals(context.getString(R.string.unknown_error_occurred), ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun checkedContactsLeaveTheGroup() {
    val friends = context.contactsDao.getOrCreateGroup("Friends")
    storeContact("Ann", SMT_PRIVATE, arrayListOf(friends))
    storeContact("Bob", "phone", arrayListOf(friends))
    val screen = open<GroupContactsActivity>(null) { putExtra("group", friends) }
    assertEquals(2, screen.contacts.size)
    // Kind 25 gets a copy of the list, and screen.contacts itself drops to empty; both the private
    // contact and the phone contact leave the group.
    ContactActionTask(screen, 25, ArrayList(screen.contacts)).invoke()
    assertEquals(0, screen.contacts.size)
    assertTrue(ContactsStore(context).getContacts().all { it.groups.isEmpty() })
  }

  @Test
  fun ringtoneIsStoredInEitherStore() {
    for (source in listOf(SMT_PRIVATE, "phone")) {
      val screen = open<ViewContactActivity>(storeContact("Ann", source))
      // Run off the main thread, kind 26 writes the ringtone into whichever store holds the
      // contact.
      onBackgroundThread { ContactActionTask(screen, 26, "content://tones/$source").invoke() }
      assertEquals("content://tones/$source", ContactsStore(context).getContactWithId(screen.contact!!.id, screen.contact!!.isPrivate())!!.ringtone)
    }
    val screen = open<ViewContactActivity>(ContactsStore(context).getContacts().first())
    // The same call made on the test thread throws IllegalStateException.
    val failure = runCatching { ContactActionTask(screen, 26, "content://tones/main").invoke() }.exceptionOrNull()
    assertTrue(failure is IllegalStateException)
  }

  @Test
  fun callsANumberAndOpensAWebsite() {
    val screen = open<ViewContactActivity>(storeContact("Ann", "phone"))
    ContactActionTask(screen, 27, screen.contact!!.phoneNumbers[0]).invoke()
    shadowOf(screen).nextStartedActivity.run { assertEquals(Intent.ACTION_CALL to Uri.parse("tel:555"), action to data) }

    // With unresolved intents now failing to start, kind 18 ends in the no-browser toast; once a
    // browser resolves the link, the view intent starts.
    shadowOf(context).checkActivities(true)
    ContactActionTask("https://example.com", 18, screen).invoke()
    assertEquals(context.getString(R.string.no_browser_found), ShadowToast.getTextOfLatestToast())
    val browse = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com"))
    shadowOf(context.packageManager).addResolveInfoForIntent(browse, ResolveInfo().apply {
      activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
    })
    ContactActionTask("https://example.com", 18, screen).invoke()
    assertEquals(browse.data, shadowOf(screen).nextStartedActivity.data)
  }

  /**
   * For each row kind, the input ends focused with the soft keyboard shown.
   */
  @Test
  fun aNewRowTakesFocusAndTheKeyboard() {
    val editor = open<EditContactActivity>(storeContact("Ann", SMT_PRIVATE))
    val keyboard = shadowOf(editor.getSystemService(InputMethodManager::class.java))
    listOf(19 to InputRowBinding.inflate(editor.layoutInflater), 22 to FieldRowBinding.inflate(editor.layoutInflater),
      23 to LinkRowBinding.inflate(editor.layoutInflater)).forEach { (kind, row) ->
      editor.setContentView(row.root)
      // Hiding the keyboard first means a visible keyboard can only come from the task.
      editor.hideKeyboard()
      ContactActionTask(row, kind, editor).invoke()
      assertTrue(row.input.isFocused && keyboard.isSoftInputVisible)
    }
  }
}
