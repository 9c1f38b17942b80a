/*
 * Gson target for a shopping-list sync reply: the item results plus the server's timestamp as a
 * Long.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.SerializedName

data class SyncShoppingListResult(
    @SerializedName("items")
    val items: List<SyncShoppingListItemResult>,

    @SerializedName("server_timestamp")
    val serverTimestamp: Long
)
