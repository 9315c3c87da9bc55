package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import store.AppConfig

// The app's context helpers, under the names the code calls them by.
object d_2 {
  @JvmStatic fun s0(context: Context) = AppConfig(context)

  @JvmStatic fun E1(stringId: Int, length: Int, context: Context) = showToast(context, context.getString(stringId), length)

  @JvmStatic fun x1(context: Context, exception: Exception, length: Int) = showToast(context, exception.message ?: exception.toString(), length)

  // A toast asked for off the main thread is shown from the main thread.
  private fun showToast(context: Context, text: String, length: Int) {
    if (Looper.myLooper() == Looper.getMainLooper()) Toast.makeText(context, text, length).show()
    else Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, length).show() }
  }

  @JvmStatic fun p0(context: Context): Activity = context as? Activity ?: p0((context as ContextWrapper).baseContext)

  // Hides a button whose work is done.
  @JvmStatic fun F(view: View) {
    view.visibility = View.GONE
  }
}
