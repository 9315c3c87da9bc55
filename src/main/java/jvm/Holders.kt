package jvm

// Mutable cells that a lambda and its caller share.
class ObjectHolder {
  @JvmField var element: Any? = null
}

class IntHolder {
  @JvmField var element: Int = 0
}
