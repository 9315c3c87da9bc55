// Stands in for the views of the maker's shared Android library (com.simplemobiletools.commons.views).
package com.simplemobiletools.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.floatingactionbutton.FloatingActionButton

class MyAppCompatCheckbox(context: Context, attrs: AttributeSet? = null) : AppCompatCheckBox(context, attrs)

class MyTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)

class MyEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)

class MyFloatingActionButton(context: Context, attrs: AttributeSet? = null) : FloatingActionButton(context, attrs)

// The search bar; its owner hears the typed text through the listener.
class MySearchMenu(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
  var onSearchTextChangedListener: ((String) -> Unit)? = null
}
