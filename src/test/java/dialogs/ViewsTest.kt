/*
 * Robolectric tests of views and small actions chosen by an int kind, through ContactActionTask or
 * ContactsCallbacks, on the shared HostActivity. They cover the show-all button with ItemsAdapter,
 * the fast-scroller views reading their styles, the scroller handle's hide coroutine, text routed
 * to search, date view and toast, tab selection, and cursor rows filling a path map. The same kind
 * number can mean different things for the two classes, for example 17.
 */
package dialogs

import android.database.DataSetObserver
import android.database.MatrixCursor
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import adapters.ItemsAdapter
import app.contacts.actions.ContactActionTask
import app.dialog.ContactsCallbacks
import app.fastscroll.HandleHideCoroutine
import databinding.TabsBinding

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.reddit.indicatorfastscroll.FastScrollerView
import com.simplemobiletools.commons.views.MyFloatingActionButton
import com.simplemobiletools.commons.views.MySearchMenu
import com.simplemobiletools.commons.views.MyTextView
import com.simplemobiletools.contacts.pro.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
  private val host = host()

  /**
   * Builds an AttributeSet from (attribute id, string value) pairs for the view constructors
   * below.
   */
  @Suppress("DEPRECATION")
  private fun attrs(vararg pairs: Pair<Int, String>): AttributeSet =
    Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

  @Test
  fun showAllButtonShowsEveryItem() {
    val button = MyFloatingActionButton(host)
    val adapter = ItemsAdapter(listOf("a", "b", "c"), 2)
    var changes = 0
    adapter.registerDataSetObserver(object : DataSetObserver() {
      override fun onChanged() { changes++ }
    })
    // Kind 17 hides the button, the adapter then reports all 3 items, and observers are notified
    // exactly once.
    ContactActionTask(button, 17, adapter).invoke()
    assertEquals(listOf(View.GONE, 3, 1), listOf(button.visibility, adapter.count, changes))
  }

  @Test
  fun fastScrollerViewsTakeTheirStyle() {
    val style = arrayOf(android.R.attr.textAppearance to "@android:style/TextAppearance.Small",
      android.R.attr.textColor to "#ff0000", R.attr.iconColor to "#00ff00")
    // The shared style gives red text and a green icon; the extra attribute gives the blue thumb.
    val thumb = FastScrollerThumbView(host, attrs(*style, R.attr.fastScrollerThumbColor to "#0000ff"))
    assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE), listOf(thumb.currentTextColor, thumb.iconColor, thumb.thumbColor!!.defaultColor))
    // Kind 0 with true sets the thumb activated.
    ContactsCallbacks(0, thumb).invoke(true)
    assertTrue(thumb.isActivated)
    // Without fastScrollerThumbColor the constructor throws, so that color is required.
    assertThrows(IllegalArgumentException::class.java) { FastScrollerThumbView(host, attrs(*style)) }

    val scroller = FastScrollerView(host, attrs(*style, R.attr.textPadding to "4px"))
    scroller.indicators = listOf("A", "B")
    // Kind 1 with null rebuilds the indicator views; child 1 is "B" with the red style color and
    // 4px side padding.
    ContactsCallbacks(1, scroller).invoke(null)
    (scroller.getChildAt(1) as TextView).run {
      assertEquals(listOf("B", Color.RED, 4, Color.GREEN), listOf(text, currentTextColor, paddingLeft, scroller.iconColor!!.defaultColor))
    }
  }

  @Test
  fun scrollerHandleHidesAfterItsDelayUnlessCancelled() {
    // 10 ms against the default 1000 ms, so only this handle hides within the 20 ms window below.
    val hidden = RecyclerViewFastScroller(host).apply { handleVisibilityDuration = 10 }
    val kept = RecyclerViewFastScroller(host)
    runBlocking {
      HandleHideCoroutine(hidden).run()
      // Cancelled after 20 ms, well before its 1000 ms delay ends, so the handle stays VISIBLE.
      val job = launch { HandleHideCoroutine(kept).run() }
      delay(20)
      job.cancel()
    }
    assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(hidden.handleImageView.visibility, kept.handleImageView.visibility))
  }

  @Test
  fun textGoesToSearchDateViewAndToast() {
    var searched = ""
    // Kind 17 here hands the text to the search menu's listener.
    ContactsCallbacks(17, MySearchMenu(host).apply { onSearchTextChangedListener = { searched = it } }).invoke("ann")
    val date = MyTextView(host).apply { alpha = 0.5f }
    // Kind 18 shows the date in medium form, keeps the raw text in tag and resets alpha from 0.5
    // to 1.
    ContactsCallbacks(18, date).invoke("1990-07-04")
    // Kind 23 shows the text as a toast.
    ContactsCallbacks(23, host).invoke("saved")
    assertEquals(listOf("ann", "Jul 4, 1990", "1990-07-04", 1f, "saved"),
      listOf(searched, date.text.toString(), date.tag, date.alpha, ShadowToast.getTextOfLatestToast()))
  }

  @Test
  fun tabIsSelected() {
    val binding = TabsBinding.inflate(host.layoutInflater)
    repeat(2) { binding.tabLayout.addTab(binding.tabLayout.newTab()) }
    ContactsCallbacks(12, binding).invoke(1)
    assertEquals(1, binding.tabLayout.selectedTabPosition)
  }

  @Test
  fun cursorRowsFillThePathMap() {
    // Rows: a positive id with a path, id 0, and a null path.
    val cursor = MatrixCursor(arrayOf("_id", "_data")).apply {
      addRow(arrayOf<Any?>(5L, "/photos/5"))
      addRow(arrayOf<Any?>(0L, "/photos/0"))
      addRow(arrayOf<Any?>(7L, null))
    }
    val map = HashMap<String, Long>()
    cursor.use { while (it.moveToNext()) ContactsCallbacks(16, map).invoke(it) }
    // Only the row with a positive id and a non-null path enters the map, keyed by path.
    assertEquals(mapOf("/photos/5" to 5L), map)
  }
}
