// Stand-in for the system contacts provider: raw contacts and their data rows, kept in SQLite under ContactsContract's names.
package providers

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

class SystemContactsProvider : ContentProvider() {
  private lateinit var db: SQLiteDatabase

  override fun onCreate(): Boolean {
    db = SQLiteDatabase.create(null)
    db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, starred INTEGER DEFAULT 0, custom_ringtone TEXT)")
    db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, is_primary INTEGER DEFAULT 0, " +
      (1..14).joinToString("") { "data$it TEXT, " } + "data15 BLOB)")
    return true
  }

  private fun table(uri: Uri) = uri.pathSegments[0]

  override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
    db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)

  override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values))

  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) =
    db.update(table(uri), values, selection, selectionArgs)

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = db.delete(table(uri), selection, selectionArgs)

  override fun getType(uri: Uri): String? = null
}
