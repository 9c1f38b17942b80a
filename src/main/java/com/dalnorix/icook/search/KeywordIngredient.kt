package com.dalnorix.icook.search

import java.util.Date

data class KeywordIngredient(
  val title: String,
  val lastUsedTime: Date,
  val isSticky: Boolean
) {
  /**
   * Equality and hash use only title, so entries differing only in lastUsedTime or isSticky count
   * as duplicates.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as KeywordIngredient

    if (title != other.title) return false

    return true
  }

  override fun hashCode(): Int {
    return title.hashCode()
  }
}
