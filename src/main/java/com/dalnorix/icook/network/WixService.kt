package com.dalnorix.icook.network

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface WixService {

    @GET("hasCampaign")
    fun hasCampaign(@Query("listId") listId: Int): Single<WixCampaignResult>

    companion object {
        // Relative paths such as hasCampaign resolve under this base. The trailing slash keeps the
        // _functions segment.
        // The system property "icook.wix.url" points the app at another server (the stand-in).
        val BASE_URL: String get() = System.getProperty("icook.wix.url", "https://www.pr.campaigns.example/_functions/")
    }
}
