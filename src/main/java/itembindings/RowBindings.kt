/*
 * Two more row bindings over the same input layout; they differ only in the type inflate returns,
 * and both reuse InputRowBinding.row.
 */
package itembindings

import android.view.LayoutInflater

import bindings.InputRowBinding

import com.simplemobiletools.commons.views.MyEditText

class FieldRowBinding(root: MyEditText) : InputRowBinding(root) {
  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater) = FieldRowBinding(row(inflater))
  }
}

class LinkRowBinding(root: MyEditText) : InputRowBinding(root) {
  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater) = LinkRowBinding(row(inflater))
  }
}
