/*
 * Retrofit interface for the ad server. Init and the ad fetch post an AdBo, and the fetch can also
 * go to a URL the caller gives. Four GETs call tracking URLs that are passed in full.
 */
package com.dalvovel.net.service.trek

import com.dalvovel.net.dto.trek.request.AdBo
import com.dalvovel.net.dto.trek.response.TrekNativeAdDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** Ad fetch and init endpoints, and the GETs of click/impression tracking URLs. */
interface TrekService {
    /**
     * The reply is returned as a raw body and is not parsed into a DTO.
     */
    @POST("/api/init")
    suspend fun init(@Body adBo: AdBo): ResponseBody

    @POST("/api/ads")
    suspend fun postAd(@Body adBo: AdBo): TrekNativeAdDto

    @POST
    suspend fun postAd(@Url url: String, @Body adBo: AdBo): TrekNativeAdDto

    /**
     * Because the result is wrapped in Response, non-2xx replies come back as a value instead of
     * throwing HttpException, so callers check the status code themselves.
     */
    @GET
    suspend fun getClickEvent(@Url url: String): Response<ResponseBody>

    @GET
    suspend fun getImpressionEvent(@Url url: String): Response<ResponseBody>

    @GET
    suspend fun getThirdPartyClickEvent(@Url url: String): Response<ResponseBody>

    @GET
    suspend fun getThirdPartyImpressionEvent(@Url url: String): Response<ResponseBody>
}
