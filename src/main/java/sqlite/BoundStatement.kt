/*
 * Thin pass-through to one compiled SQLiteStatement; bind indexes count from 1, as in SQLite.
 */
package sqlite

import android.database.sqlite.SQLiteStatement

class BoundStatement(private val statement: SQLiteStatement) {
  fun bindString(index: Int, value: String) = statement.bindString(index, value)

  fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

  fun executeUpdateDelete() = statement.executeUpdateDelete()
}
