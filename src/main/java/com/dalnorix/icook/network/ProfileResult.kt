/*
 * Wraps a single profile, which stays null when the response lacks it.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.dalnorix.icook.models.Profile

data class ProfileResult(
    @Expose
    val profile: Profile? = null
)
