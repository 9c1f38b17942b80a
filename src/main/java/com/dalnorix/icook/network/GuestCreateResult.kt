/*
 * Holds the reply to a guest account creation request, which Gson fills from the snake_case JSON
 * keys named in each annotation.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GuestCreateResult(

    @SerializedName("auth_token") @Expose
    var authToken: String?,

    @SerializedName("error") @Expose
    var error: String?,

    @SerializedName("has_user") @Expose
    var hasUser: Boolean

) : Serializable
