/*
 * Adds a synchronous write-access check to screens: only an existing, writable directory answers
 * true, so a plain file or a missing path is refused.
 */
package base

import java.io.File

import actions.PathAction
import screens.BaseScreen

open class SimpleActivity : BaseScreen() {
  // Answers whether the app may write into the folder at path.
  fun checkPathAccess(path: String, callback: PathAction) {
    val folder = File(path)
    callback.invoke(folder.isDirectory && folder.canWrite())
  }
}
