/*
 * Seeds the theme provider with one color for every theme column and the system provider with one
 * raw contact plus its name row. It then sets up SplashActivity, takes the intent it started and
 * builds MainActivity from it. It prints each tab's ListView items and asserts nothing, so a
 * failure shows only as an exception.
 */
package app.contacts

import android.content.ContentValues
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.widget.ListView

import com.simplemobiletools.contacts.pro.activities.MainActivity
import com.simplemobiletools.contacts.pro.activities.SplashActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import theme.SHARED_THEME_URI

// Starts the app as the phone would: its contacts and theme app are there, the launcher opens SplashActivity.
// Run: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
@RunWith(RobolectricTestRunner::class)
class StartExample {
  @Test
  fun start() {
    registerProviders(withThemeApp = true)
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    resolver.insert(SHARED_THEME_URI, ContentValues().apply {
      // Every theme column gets the same ARGB value; toInt wraps it to a negative Int because the
      // alpha byte is set.
      listOf("text_color", "background_color", "primary_color", "accent_color", "app_icon_color").forEach { put(it, 0xFF1976D2.toInt()) }
    })
    // The new raw contact id is the last path segment of the returned URI, which the name row
    // below must reference.
    val rawId = resolver.insert(RawContacts.CONTENT_URI, ContentValues().apply { put(RawContacts.ACCOUNT_NAME, "phone") })!!.lastPathSegment
    resolver.insert(Data.CONTENT_URI, ContentValues().apply {
      put(Data.RAW_CONTACT_ID, rawId)
      put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
      put(StructuredName.GIVEN_NAME, "Ada")
      put(StructuredName.FAMILY_NAME, "Lovelace")
    })

    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    // Null if the splash started nothing, in which case component!! below throws.
    val next = shadowOf(splash).nextStartedActivity
    println("Splash finished: ${splash.isFinishing}; opens ${next.component!!.shortClassName}")
    // Passing the captured intent gives MainActivity the same extras the splash sent.
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    println("Landed on ${main.javaClass.simpleName}, tabs: ${main.tabs.joinToString { it.javaClass.simpleName }}")
    // Every tab's view is cast to ListView, so a tab with any other view throws
    // ClassCastException.
    main.tabs.forEach { tab -> println("  ${tab.javaClass.simpleName}: ${(0 until (tab.view as ListView).count).map { (tab.view as ListView).getItemAtPosition(it) }}") }
  }
}
