/*
 * Wraps one dialog outcome of any type, null included.
 */
package choices

class DialogResult(@JvmField val result: Any?)
