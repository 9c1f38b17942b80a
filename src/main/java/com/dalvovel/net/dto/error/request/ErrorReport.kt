/*
 * Serializable error payload holding an optional request, an optional response and a stack trace.
 */
package com.dalvovel.net.dto.error.request

import kotlinx.serialization.Serializable

@Serializable
data class ErrorReport <T, U>(
    val request:T?,
    val response:U?,
    val stackTrace:String
){
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var requestFullPath: String = ""
}
