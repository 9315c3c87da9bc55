// Stand-in for the theme provider app that shares one theme between apps: it keeps the colours it is given and answers them.
package providers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri

class SharedThemeProvider : ContentProvider() {
  private val columns = arrayOf("text_color", "background_color", "primary_color", "accent_color", "app_icon_color")
  private var theme: ContentValues? = null

  override fun onCreate() = true

  override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
    MatrixCursor(columns).apply { theme?.let { values -> addRow(columns.map { values.get(it) }) } }

  override fun insert(uri: Uri, values: ContentValues?): Uri {
    theme = values
    return uri
  }

  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
    theme = values
    return 1
  }

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
    theme = null
    return 1
  }

  override fun getType(uri: Uri): String? = null
}
