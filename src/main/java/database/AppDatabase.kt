/*
 * Opens local_contacts.db at version 1, creating a contacts table of id, ringtone and JSON data,
 * and a groups table whose titles must be unique. The transaction helpers forward to the writable
 * database in SQLite's order: begin, then successful on success, then end in every case.
 */
package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper

// The app's own database, where the private contacts and the groups live.
class AppDatabase(context: Context) : SQLiteOpenHelper(context, "local_contacts.db", null, 1) {
  override fun onCreate(db: SQLiteDatabase) {
    db.execSQL("CREATE TABLE contacts (id INTEGER PRIMARY KEY AUTOINCREMENT, ringtone TEXT, data TEXT NOT NULL)")
    db.execSQL("CREATE TABLE groups (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL UNIQUE)")
  }

  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
  }

  /**
   * Throws IllegalStateException with this message when run on the main looper's thread.
   */
  fun assertNotMainThread() = check(Looper.getMainLooper() != Looper.myLooper()) { "Cannot access database on the main thread" }

  fun beginTransaction() = writableDatabase.beginTransaction()

  fun setTransactionSuccessful() = writableDatabase.setTransactionSuccessful()

  fun endTransaction() = writableDatabase.endTransaction()
}
