/*
 * Gson model of a campaign. Every field is nullable and defaults to null, so a partial JSON object
 * still deserializes.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Campaign(
        @Expose
        var id: Int? = null,

        @Expose
        var title: String? = null,

        @Expose
        var subtitle: String? = null,

        @Expose
        var displayTime: String? = null,

        @Expose
        var rules: String? = null,

        @Expose
        var fbShare: Boolean? = null,

        @Expose
        var fbShareTag: String? = null,

        @Expose
        var description: String? = null,

        @Expose
        var coverUrl: String? = null,

        @Expose
        var rulesDetailUrl: String? = null,

        @Expose
        var isBusiness: Boolean? = null,

        @Expose
        var brandName: String? = null,

        @Expose
        var campaignType: String? = null,

        @Expose
        var slug: String? = null
) : Serializable
