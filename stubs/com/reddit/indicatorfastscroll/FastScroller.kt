// Stands in for FastScrollerView and FastScrollerThumbView of com.reddit:indicator-fast-scroll.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import app.contacts.actions.ContactActionTask

import com.simplemobiletools.contacts.pro.R

// Reads the view's styled attributes through ContactActionTask of the given kind.
private fun View.readStyle(attrs: AttributeSet?, styleable: IntArray, kind: Int) =
  context.obtainStyledAttributes(attrs, styleable).run {
    ContactActionTask(this@readStyle, kind, this).invoke()
    recycle()
  }

// A column of indicators beside a list; rebuildIndicators() rebuilds them in the current style.
class FastScrollerView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
  /**
   * Indicators here are plain strings set directly; in the library they are
   * FastScrollItemIndicator values taken from a RecyclerView through setupWithRecyclerView.
   */
  var indicators = listOf<String>()
  var iconColor: ColorStateList? = null
  var textAppearanceRes = 0
  var textColor: ColorStateList? = null
  var textPadding = 0f

  init {
    orientation = VERTICAL
    readStyle(attrs, R.styleable.FastScrollerView, 12)
  }

  fun rebuildIndicators() {
    removeAllViews()
    val padding = textPadding.toInt()
    for (indicator in indicators) addView(TextView(context).apply {
      setTextAppearance(textAppearanceRes)
      textColor?.let { setTextColor(it) }
      setPadding(padding, 0, padding, 0)
      text = indicator
    })
  }
}

// The round thumb showing the current indicator; activated while the user drags.
class FastScrollerThumbView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
  var thumbColor: ColorStateList? = null
    set(value) {
      field = value
      backgroundTintList = value
    }
  var iconColor = 0
  var textAppearanceRes = 0
    set(value) {
      field = value
      setTextAppearance(value)
    }

  init {
    background = ShapeDrawable(OvalShape())
    readStyle(attrs, R.styleable.FastScrollerThumbView, 11)
  }
}
