/*
 * Plain id and name pair with no Gson annotations or Serializable.
 */
package com.dalnorix.icook.models

data class CollectionField(
    val id: Int,
    val name: String
)
