/*
 * Lends one lazily compiled statement to one caller at a time: compareAndSet gives it to the first
 * caller, and callers who find it taken get a fresh compile. release frees only the shared one and
 * ignores fresh ones.
 */
package statements

import java.util.concurrent.atomic.AtomicBoolean

import database.AppDatabase
import sqlite.BoundStatement

// One compiled statement that callers take in turn; a caller who finds it taken gets a new one.
class SharedStatement(private val database: AppDatabase, private val sql: String) {
  private val inUse = AtomicBoolean(false)
  private val shared by lazy { create() }

  fun acquire(): BoundStatement = if (inUse.compareAndSet(false, true)) shared else create()

  fun release(statement: BoundStatement) {
    if (statement === shared) inUse.set(false)
  }

  private fun create() = BoundStatement(database.writableDatabase.compileStatement(sql))
}
