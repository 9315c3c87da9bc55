/*
 * Reports each window insets change to ContactsCallbacks with type 2, then lets the default insets
 * handling run; updateTopBottomInsets pads the content view at top and bottom while keeping its
 * side padding.
 */
package commons

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

import app.dialog.ContactsCallbacks

open class BaseActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
      ContactsCallbacks(2, this).invoke(insets)
      ViewCompat.onApplyWindowInsets(view, insets)
    }
  }

  // Keeps the screen's content clear of the system bars.
  fun updateTopBottomInsets(top: Int, bottom: Int) {
    val content = findViewById<View>(android.R.id.content)!!
    content.setPadding(content.paddingLeft, top, content.paddingRight, bottom)
  }
}
