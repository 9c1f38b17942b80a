/*
 * Declares the Retrofit GET for a UID2 token, with path filling the URL segment and the hash
 * arguments sent as query parameters.
 */
package com.dalvovel.net.service.uid2

import com.dalvovel.net.dto.trek.response.Uid2Dto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface Uid2Service {
    @GET("/api/uid2/token/{path}")
    suspend fun getUid2Identity(
        @Path("path") path: String,
        @Query("hashValue") hashValue: String,
        @Query("hashType") hashType: String
    ): Uid2Dto
}
