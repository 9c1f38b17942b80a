/*
 * Converts any Throwable into an ApiError and sets isHttpError only for Retrofit HTTP failures.
 * For these, the message comes from the JSON body's "error" field when present. Any exception
 * while parsing falls back to the original message with isHttpError false.
 */
package com.dalnorix.icook.error

import com.google.gson.JsonParser
import retrofit2.HttpException

class ApiError(message: String?, cause: Throwable?, val isHttpError: Boolean) : Throwable(message, cause) {
  companion object {
    const val NO_ERROR_CODE = 0

    fun fromThrowable(throwable: Throwable): ApiError {
      return try {
        if (throwable is HttpException) {
          val errorBody = throwable.response()?.errorBody()?.string()
          if (JsonParser.parseString(errorBody).asJsonObject.has("error")) {
            ApiError(JsonParser.parseString(errorBody).asJsonObject.get("error").asString, throwable, true)
          } else {
            ApiError(throwable.message, throwable, true)
          }
        } else {
          ApiError(throwable.message, throwable, false)
        }
      } catch (e: Exception) {
        ApiError(throwable.message, throwable, false)
      }
    }
  }
}
