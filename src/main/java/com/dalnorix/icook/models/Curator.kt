/*
 * Holds a curator's name, organization and avatar URL, each nullable with a null default.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Curator(
    @Expose
    var name: String? = null,
    @Expose
    var organization: String? = null,
    @Expose
    var avatarUrl: String? = null,
) : Serializable
