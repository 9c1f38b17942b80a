/*
 * Models a reply with code and error strings, either of which may be absent, hence both are
 * nullable.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfirmationResult(@SerializedName("code") @Expose var code: String?,
                              @SerializedName("error") @Expose var error: String?)
