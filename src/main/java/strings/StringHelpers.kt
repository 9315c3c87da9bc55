package strings

object StringHelpers {
  @JvmStatic fun startsWith(s: String, prefix: String, ignoreCase: Boolean) = s.startsWith(prefix, ignoreCase)

  @JvmStatic fun trim(s: String): CharSequence = s.trim()
}
