/*
 * Retrofit interface that generates and refreshes EIDs. Each call comes in two forms: one with a
 * fixed path resolved against the Retrofit base URL, and one with a full URL passed at call time.
 */
package com.dalvovel.net.service.eids

import com.dalvovel.net.dto.eids.request.EidsGenerationRequestBody
import com.dalvovel.net.dto.eids.request.EidsRefreshRequestBody
import com.dalvovel.net.dto.eids.response.UserEids
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** EIDs endpoints; the @Url forms take the configured domain + path (TrekSdkSettingsUtils). */
interface EidsService {
    /**
     * The leading slash makes this path replace any path in the base URL, so only the base URL's
     * host is kept.
     */
    @POST("/api/eids/generate")
    suspend fun generate(@Body request: EidsGenerationRequestBody): ArrayList<UserEids>

    @POST
    suspend fun generate(@Url url: String, @Body request: EidsGenerationRequestBody): ArrayList<UserEids>

    @POST("/api/eids/refresh")
    suspend fun refresh(@Body request: EidsRefreshRequestBody): UserEids

    @POST
    suspend fun refresh(@Url url: String, @Body request: EidsRefreshRequestBody): UserEids
}
