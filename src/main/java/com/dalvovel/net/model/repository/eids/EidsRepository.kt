/*
 * Wraps the eids service's generate and refresh calls in cold flows that each emit one Resource:
 * Success with the response, or Error with a message. Each call uses the configured domain plus
 * path when both settings are non-empty, otherwise the service's default endpoint. HTTP failures
 * take their message from the first entry of the decoded error body, and IO failures get a fixed
 * message. Any other exception gets a generic message, and the request runs on Dispatchers.IO only
 * once collected.
 */
package com.dalvovel.net.model.repository.eids

import android.util.Log
import com.dalvovel.net.dto.eids.request.EidsGenerationRequestBody
import com.dalvovel.net.dto.eids.request.EidsRefreshRequestBody
import com.dalvovel.net.dto.eids.response.UserEids
import com.dalvovel.net.dto.trek.response.Errors
import com.dalvovel.net.network.Resource
import com.dalvovel.net.service.eids.EidsService
import com.dalvovel.net.utils.TrekSdkSettingsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import retrofit2.HttpException
import java.io.IOException

class EidsRepository(private val eidsService: EidsService) {

    private val TAG = "EidsRepository"
    
    suspend fun generate(request: EidsGenerationRequestBody): Flow<Resource<ArrayList<UserEids>>> {
        return flow {
            try {
                // Both settings must be non-empty; a set domain with an empty generate path still
                // falls back to the default call.
                val response = if (TrekSdkSettingsUtils.ATSSPEIDsAPIDomain.isNotEmpty() && TrekSdkSettingsUtils.ATSSPPathEIDsAPIGenerate.isNotEmpty()) {
                    eidsService.generate(TrekSdkSettingsUtils.ATSSPEIDsAPIDomain + TrekSdkSettingsUtils.ATSSPPathEIDsAPIGenerate, request)
                } else {
                    eidsService.generate(request)
                }
                emit(Resource.Success(response))
            } catch (exception: HttpException) {
                val errorsResponse = exception.response()
                val errorMessage = if (errorsResponse !== null && errorsResponse.errorBody() !== null) {
                    // A body that is not valid Errors JSON, or an empty errors list, throws here,
                    // outside this try, so the outer catch emits the generic error instead.
                    val errors = TrekSdkSettingsUtils.json.decodeFromString<Errors>(errorsResponse.errorBody()!!.string())
                    errors.errors[0].message
                } else {
                    "An unexpected error occurred"
                }

                // Covers a first error whose message is null.
                emit(Resource.Error(message = errorMessage ?: "An unexpected error occurred"))
            }
            catch (exception: IOException) {
                emit(Resource.Error(message = "Couldn't reach server. Check your internet connection."))
            }
        }.catch { e ->
            Log.i(TAG, e.localizedMessage?: "request ad error.")
            // The catch operator handles upstream exceptions not matched inside the flow, logging
            // them before emitting, and flowOn moves everything above it to Dispatchers.IO.
            emit(Resource.Error(message = "An unexpected error occurred."))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun refresh(request: EidsRefreshRequestBody): Flow<Resource<UserEids>> {
        return flow {
            try {
                // Same fallback rule as generate, but checked against the refresh path setting.
                val response = if (TrekSdkSettingsUtils.ATSSPEIDsAPIDomain.isNotEmpty() && TrekSdkSettingsUtils.ATSSPPathEIDsAPIRefresh.isNotEmpty()) {
                    eidsService.refresh(TrekSdkSettingsUtils.ATSSPEIDsAPIDomain + TrekSdkSettingsUtils.ATSSPPathEIDsAPIRefresh, request)
                } else {
                    eidsService.refresh(request)
                }
                emit(Resource.Success(response))
            } catch (exception: HttpException) {
                val errorsResponse = exception.response()
                val errorMessage = if (errorsResponse !== null && errorsResponse.errorBody() !== null) {
                    // Same decoding as generate: a malformed body or empty list ends in the outer
                    // catch.
                    val errors = TrekSdkSettingsUtils.json.decodeFromString<Errors>(errorsResponse.errorBody()!!.string())
                    errors.errors[0].message
                } else {
                    "An unexpected error occurred"
                }

                emit(Resource.Error(message = errorMessage ?: "An unexpected error occurred"))
            }
            catch (exception: IOException) {
                emit(Resource.Error(message = "Couldn't reach server. Check your internet connection."))
            }
        }.catch { e ->
            Log.i(TAG, e.localizedMessage?: "request ad error.")
            emit(Resource.Error(message = "An unexpected error occurred."))
        }.flowOn(Dispatchers.IO)
    }

}
