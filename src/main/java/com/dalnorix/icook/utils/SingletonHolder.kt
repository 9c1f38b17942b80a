package com.dalnorix.icook.utils

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
  private var creator: ((A) -> T)? = creator
  @Volatile
  private var value: T? = null

  /**
   * The input is used only on the first call; later inputs are ignored once a value exists.
   */
  fun getInstance(input: A): T {
    // Double-checked locking: the creator runs once and is released afterwards
    return value ?: synchronized(this) {
      val existing = value
      if (existing != null) {
        existing
      } else {
        val created = creator!!(input)
        value = created
        // Dropping the creator lets anything it captured be garbage collected.
        creator = null
        created
      }
    }
  }
}
