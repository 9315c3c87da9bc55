/*
 * Inflates the one-input row layout without a parent and exposes its root edit field as input;
 * subclasses call row, so every binding wraps the same layout.
 */
package bindings

import android.view.LayoutInflater

import com.simplemobiletools.commons.views.MyEditText
import com.simplemobiletools.contacts.pro.R

// An editor row of one input: address, email or IM, and (itembindings) phone number or website.
open class InputRowBinding(val root: MyEditText) {
  @JvmField val input = root

  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater) = InputRowBinding(row(inflater))

    fun row(inflater: LayoutInflater) = inflater.inflate(R.layout.item_input, null) as MyEditText
  }
}
