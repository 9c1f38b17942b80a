/*
 * Log entry holding a nullable id, written under the JSON key id.
 */
package com.dalnorix.icook.utils

import com.cookpad.puree.PureeLog
import com.google.gson.annotations.SerializedName

data class UniqueIdLog(
    @SerializedName("id") private val id: String?
) : PureeLog
