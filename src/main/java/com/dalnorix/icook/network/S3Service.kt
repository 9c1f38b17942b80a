/*
 * Declares a single PUT that sends the given body to an absolute upload URL and emits the raw
 * response body.
 */
package com.dalnorix.icook.network

import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface S3Service {
    @PUT
    fun uploadAsset(@Url uploadUrl: String, @Body file: RequestBody): Single<ResponseBody>
}
