package com.dalvovel.net.network

/**
 * Result of one SDK request as the repositories emit it: Success carries the data, Error the
 * message; callers read [data] and [errorMessage] on either.
 */
sealed class Resource<T>(val data: T? = null, val errorMessage: String? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
}
