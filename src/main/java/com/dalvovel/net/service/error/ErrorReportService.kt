/*
 * Retrofit interface that posts one error report to /api/errors, typed with the ad request and the
 * ad response it concerns.
 */
package com.dalvovel.net.service.error

import com.dalvovel.net.dto.error.request.ErrorReport
import com.dalvovel.net.dto.trek.request.AdBo
import com.dalvovel.net.dto.trek.response.TrekNativeAdDto
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/** Error report endpoint of the SDK's monitor host. */
interface ErrorReportService {
    /**
     * Returns the raw body unparsed; it holds an open stream until it is read or closed.
     */
    @POST("/api/errors")
    suspend fun postError(@Body errorReport: ErrorReport<AdBo, TrekNativeAdDto>): ResponseBody
}
