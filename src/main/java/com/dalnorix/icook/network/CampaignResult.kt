/*
 * Wraps one optional Campaign decoded from a Gson response body.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.dalnorix.icook.models.Campaign

data class CampaignResult(
        @Expose val campaign: Campaign? = null
)
