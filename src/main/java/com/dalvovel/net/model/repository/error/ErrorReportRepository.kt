/*
 * Sends an error report through ErrorReportService as a cold flow that runs the request on
 * Dispatchers.IO and emits no values, so collecting it only performs the post. HTTP and I/O
 * failures are logged inside the builder, and any other upstream exception is logged by the catch
 * operator, so the collector sees normal completion.
 */
package com.dalvovel.net.model.repository.error

import android.util.Log
import com.dalvovel.net.dto.error.request.ErrorReport
import com.dalvovel.net.dto.trek.request.AdBo
import com.dalvovel.net.dto.trek.response.TrekNativeAdDto
import com.dalvovel.net.service.error.ErrorReportService
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import retrofit2.HttpException

class ErrorReportRepository(private val errorReportService: ErrorReportService) {
    private val TAG: String = "ErrorReportService"

    suspend fun postError(errorReport: ErrorReport<AdBo, TrekNativeAdDto>): Flow<ResponseBody> {
        return flow<ResponseBody> {
            try {
                // The response body is discarded, which is why the returned flow completes without
                // emitting.
                errorReportService.postError(errorReport)
            } catch (e: HttpException) {
                Log.i(TAG, e.localizedMessage ?: "Post error report error.")
            } catch (e: IOException) {
                Log.i(TAG, e.localizedMessage ?: "Post error report error.")
            }
        }.catch { e ->
            Log.i(TAG, e.localizedMessage ?: "An unexpected error occurred.")
        }.flowOn(Dispatchers.IO)
    }
}
