/*
 * Posts error reports for failed ad fetches to a monitoring service. The controller is built in
 * the object's init block with Retrofit pointed at the monitor host, so it exists before any call.
 * sendFetchAdError stamps the fetch endpoint onto each report before posting it.
 */
package com.dalvovel.net.utils

import com.dalvovel.net.controller.error.ErrorReportController
import com.dalvovel.net.dto.error.request.ErrorReport
import com.dalvovel.net.dto.trek.request.AdBo
import com.dalvovel.net.dto.trek.response.TrekNativeAdDto
import com.dalvovel.net.model.repository.error.ErrorReportRepository
import com.dalvovel.net.network.RetrofitBuilder
import com.dalvovel.net.service.error.ErrorReportService
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

internal object ErrorReportUtils {

    /**
     * Only written into reports as requestFullPath; no request is made to it here.
     */
    private const val PATH_POST_AD = "https://ads.sdk.example/api/v2/fetch"

    private var errorReportController: ErrorReportController

    /**
     * Runs once, on first access to the object, so the first report pays for building the HTTP
     * client.
     */
    init {

        val errorReportService = Retrofit.Builder()
            .baseUrl("https://monitor.sdk.example")
            .client(RetrofitBuilder.createOkHttpClient(RetrofitBuilder.getLoggingInterceptor()))
            .addConverterFactory(TrekSdkSettingsUtils.getJson().asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ErrorReportService::class.java)

        val errorReportRepository = ErrorReportRepository(errorReportService)

        errorReportController = ErrorReportController(errorReportRepository)
    }

    fun sendFetchAdError(errorReport: ErrorReport<AdBo, TrekNativeAdDto>) {
        // Overwrites any path the caller set on the report.
        errorReport.requestFullPath = PATH_POST_AD
        errorReportController.postError(errorReport)
    }
}
