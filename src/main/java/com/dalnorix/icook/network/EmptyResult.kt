/*
 * Models a reply that carries only an id.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson leaves id at 0 when the key is missing.
 */
data class EmptyResult(@SerializedName("id") @Expose var id: Int) : Serializable
