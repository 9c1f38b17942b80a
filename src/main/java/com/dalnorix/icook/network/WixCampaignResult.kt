/*
 * Gson target for a campaign check: the attended flag plus two optional campaigns.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.WixCampaign
import java.io.Serializable

data class WixCampaignResult(
    @SerializedName("attended")
    @Expose
    val attended: Boolean,

    @SerializedName("voterCampaign")
    @Expose
    val voterCampaign: WixCampaign?,

    @SerializedName("listCampaign")
    @Expose
    var listCampaign: WixCampaign?
) : Serializable
