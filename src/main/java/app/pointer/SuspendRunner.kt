/*
 * Runs the owner's handler as a suspending call, passing the owner itself.
 */
package app.pointer

class SuspendRunner(private val owner: PointerInputNode) {
  suspend fun run() = owner.handler(owner)
}
