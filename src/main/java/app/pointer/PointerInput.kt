/*
 * Declares a pointer icon type and a node whose suspending handler receives that node.
 */
package app.pointer

interface PointerIcon

class PointerInputNode(val handler: suspend (PointerInputNode) -> Unit)
