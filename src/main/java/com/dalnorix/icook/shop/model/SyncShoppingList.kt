/*
 * Gson payload pairing a client timestamp with sync items, under keys "client_timestamp" and
 * "items".
 */
package com.dalnorix.icook.shop.model

import com.google.gson.annotations.SerializedName

data class SyncShoppingList(@SerializedName("client_timestamp")
                            val clientTimestamp: Long,
                            @SerializedName("items")
                            val items: List<SyncShoppingListItem>)
