/*
 * Robolectric tests of the app's start-up and screen actions. Each test registers providers, puts
 * data in place with storeContact or the theme provider, and drives screens built by Robolectric.
 * It then asserts on settings, started intents, toasts and views. ContactsCallbacks and
 * ContactActionTask are called directly with a kind number and a target, so each kind is tested on
 * its own.
 */
package app.contacts

import android.app.ActivityManager
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.os.Looper
import android.view.View
import android.widget.ListView

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

import app.contacts.actions.ContactActionTask
import app.dialog.ContactsCallbacks

import com.simplemobiletools.commons.activities.CustomizationActivity
import com.simplemobiletools.contacts.pro.R
import com.simplemobiletools.contacts.pro.activities.GroupContactsActivity
import com.simplemobiletools.contacts.pro.activities.MainActivity
import com.simplemobiletools.contacts.pro.activities.SplashActivity
import com.simplemobiletools.contacts.pro.activities.ViewContactActivity

import models.Group
import models.SMT_PRIVATE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import extensions.baseConfig
import extensions.checkAppIconColor
import sources.ThemeSource
import theme.SHARED_THEME_URI

@RunWith(RobolectricTestRunner::class)
class AppTest {
  private val context = RuntimeEnvironment.getApplication()
  private val red = 0xFFD32F2F.toInt()
  /**
   * A theme row whose colours 1 to 4 are easy to tell apart once copied into the settings.
   */
  private val theme = ContentValues().apply {
    put("text_color", 1)
    put("background_color", 2)
    put("primary_color", 3)
    put("accent_color", 4)
    put("app_icon_color", red)
  }

  /**
   * The splash screen copies every theme colour into the settings, turns on the shared theme and
   * the modified icon, finishes, and starts the main screen.
   */
  @Test
  fun startTakesTheSharedThemeAndOpensTheTabs() {
    registerProviders(withThemeApp = true)
    context.contentResolver.insert(SHARED_THEME_URI, theme)
    storeContact("Ann", SMT_PRIVATE, starred = 1)
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    val config = context.baseConfig
    assertEquals(listOf(1, 2, 3, 4, red), listOf(config.textColor, config.backgroundColor, config.primaryColor, config.accentColor, config.appIconColor))
    assertTrue(config.isUsingSharedTheme && config.prefs.getBoolean("is_using_modified_app_icon", false))
    assertTrue(splash.isFinishing)
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    assertEquals(listOf("Ann"), main.contacts.map { it.displayName() })
    // One adapter count per tab: the single private contact shows in the first two lists and in
    // none of the third.
    assertEquals(listOf(1, 1, 0), main.tabs.map { (it.view as ListView).adapter.count })

    // a list click opens the contact; the groups tab refreshes the contacts
    main.tabs[1].view!!.let { (it as ListView).performItemClick(it, 0, 0) }
    assertEquals(ViewContactActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    // The second stored contact reaches main.contacts after kind 26 runs on the third tab.
    storeContact("Ann", SMT_PRIVATE, starred = 1)
    ContactsCallbacks(26, main.tabs[2]).invoke(null)
    assertEquals(2, main.contacts.size)
    // Kind 27 opens the group screen and passes the Group as a serializable extra.
    ContactsCallbacks(27, main.tabs[2]).invoke(Group(7, "Friends"))
    shadowOf(main).nextStartedActivity.run {
      assertEquals(GroupContactsActivity::class.java.name, component!!.className)
      assertEquals(7L, (getSerializableExtra("group") as Group).id)
    }
  }

  /**
   * With no theme provider, the shared theme stays off and the splash goes straight to the main
   * screen.
   */
  @Test
  fun startWithoutTheThemeApp() {
    registerProviders()
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    assertFalse(context.baseConfig.isUsingSharedTheme)
    assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
  }

  /**
   * Kind 13 reads the theme from a cursor. A full row turns the shared theme on and copies the
   * colours. A cursor with no rows turns it off. A row holding only text_color ends in the
   * thank-you toast and a finished screen.
   */
  @Test
  fun customizationAppliesTheSharedTheme() {
    registerProviders(withThemeApp = true)
    context.contentResolver.insert(SHARED_THEME_URI, theme)
    val screen = Robolectric.buildActivity(CustomizationActivity::class.java).get()
    ContactActionTask(screen, 13, ThemeSource(context.contentResolver.query(SHARED_THEME_URI, null, null, null, null))).invoke()
    // Draining the main looper first means work that the task posted to the main thread has run.
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(red, screen.sharedTheme!!.appIconColor)
    assertTrue(context.baseConfig.isUsingSharedTheme)
    assertEquals(2, context.baseConfig.backgroundColor)

    ContactActionTask(screen, 13, ThemeSource(MatrixCursor(arrayOf("text_color")))).invoke()
    assertFalse(context.baseConfig.isUsingSharedTheme)
    ContactActionTask(screen, 13, ThemeSource(MatrixCursor(arrayOf("text_color")).apply { addRow(arrayOf(1)) })).invoke()
    assertEquals(context.getString(R.string.update_thank_you), ShadowToast.getTextOfLatestToast())
    assertTrue(screen.isFinishing)
  }

  /**
   * Kind 16 sets the recents entry only when the launch intent lists app icon ids; the label comes
   * from app_launcher_name.
   */
  @Test
  fun recentsEntryTakesTheIconOfTheColour() {
    val config = context.baseConfig
    config.appIconColor = red
    context.checkAppIconColor()
    val intent = Intent(context, MainActivity::class.java).putExtra("app_launcher_name", "Contacts")
    val plain = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    ContactActionTask(config, 16, plain).invoke()
    // Without app_icon_ids no label is set, whether or not a task description exists.
    assertNull(ReflectionHelpers.getField<ActivityManager.TaskDescription?>(plain, "mTaskDescription")?.label)

    intent.putIntegerArrayListExtra("app_icon_ids", arrayListOf(R.drawable.ic_launcher, R.drawable.ic_launcher_red))
    val screen = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    ContactActionTask(config, 16, screen).invoke()
    val description = ReflectionHelpers.getField<ActivityManager.TaskDescription>(screen, "mTaskDescription")
    assertEquals("Contacts" to config.primaryColor, description.label to description.primaryColor)
    // The icon's top-left pixel carries the app icon colour.
    assertEquals(red, description.icon!!.getPixel(0, 0))
  }

  /**
   * Kind 2 pads the content view by the system-bar insets: top 10, bottom 20.
   */
  @Test
  fun insetsPadTheScreen() {
    registerProviders()
    val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    ContactsCallbacks(2, screen).invoke(WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 10, 0, 20)).build())
    val content = screen.findViewById<View>(android.R.id.content)!!
    assertEquals(10 to 20, content.paddingTop to content.paddingBottom)
  }

  /**
   * Kinds 28 and 29 print collections and maps, writing a self-reference as (this Collection) or
   * (this Map) instead of recursing.
   */
  @Test
  fun collectionAndMapText() {
    val list = object : AbstractList<Any?>() {
      override val size = 0

      override fun get(index: Int) = null
    }
    assertEquals("(this Collection)" to "x", ContactsCallbacks(28, list).invoke(list) to ContactsCallbacks(28, list).invoke("x"))
    val map = object : AbstractMap<Any?, Any?>() {
      override val entries = emptySet<Map.Entry<Any?, Any?>>()
    }
    assertEquals("(this Map)=1" to "k=(this Map)", ContactsCallbacks(29, map).invoke(java.util.AbstractMap.SimpleEntry(map, 1)) to
      ContactsCallbacks(29, map).invoke(java.util.AbstractMap.SimpleEntry("k", map)))
  }
}
