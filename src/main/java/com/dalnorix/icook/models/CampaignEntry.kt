/*
 * Bundles the selected campaign ids with two terms-acceptance flags in one entry.
 */
package com.dalnorix.icook.models

data class CampaignEntry(
    val entry: CampaignRequest
) {

    data class CampaignRequest(
        val ids: List<Int>,
        val terms_of_use: Boolean,
        val terms_of_agreement: Boolean
    )
}
