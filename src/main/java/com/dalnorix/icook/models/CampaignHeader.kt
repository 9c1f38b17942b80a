/*
 * Carries a campaign's title and description, both nullable and null when absent.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class CampaignHeader(
    @Expose
    var description: String? = null,

    @Expose
    var title: String? = null,
) : Serializable
