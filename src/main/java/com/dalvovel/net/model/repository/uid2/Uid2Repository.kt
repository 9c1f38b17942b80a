/*
 * Turns one UID2 identity request into a cold Flow that emits a single Resource. It emits Success
 * when the response's success field is present, and otherwise an Error whose message comes from
 * the HTTP error body, a network failure or any other exception. The request runs on
 * Dispatchers.IO only once the flow is collected.
 */
package com.dalvovel.net.model.repository.uid2

import android.util.Log
import com.dalvovel.net.dto.trek.response.Errors
import com.dalvovel.net.dto.trek.response.Uid2Identity
import com.dalvovel.net.network.Resource
import com.dalvovel.net.service.uid2.Uid2Service
import com.dalvovel.net.utils.TrekSdkSettingsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import retrofit2.HttpException
import java.io.IOException

class Uid2Repository(
    private val uid2Service: Uid2Service
) {
    private val TAG = Uid2Repository::class.java.simpleName

    suspend fun getUid2Identity(
        path: String,
        hashValue: String,
        hashType: String
    ): Flow<Resource<Uid2Identity>>{
        return flow {
            try {
                val response = uid2Service.getUid2Identity(
                    path,
                    hashValue,
                    hashType
                )

                // A response with a null success field still ends the flow with one Error instead
                // of emitting nothing.
                val result = response.success?.let {
                    Resource.Success<Uid2Identity>(it)
                } ?: run {
                    Resource.Error<Uid2Identity>(message = "response null.")
                }

                emit(result)

            } catch (e: HttpException) {
                // Use the first server-reported error message when the error body carries one.
                val message = e.response()?.errorBody()?.let {
                    // A malformed body or an empty errors list throws out of this handler and is
                    // caught by the outer catch below.
                    val json: Errors = TrekSdkSettingsUtils.json.decodeFromString(it.string())
                    json.errors[0].message
                } ?: "An unexpected error occurred"

                emit(Resource.Error(message = message))
            } catch (e: IOException) {
                emit(Resource.Error(message = "Couldn't reach server. Check your internet connection."))
            }
        }.catch {
            Log.i(TAG, it.localizedMessage ?: "get uid2 identity error.")
            emit(Resource.Error(message = "An unexpected error occurred."))
        }.flowOn(Dispatchers.IO)
    }
}
