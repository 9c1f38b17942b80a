/*
 * Holds an injected service and a helper that turns optional strings into plain-text request
 * bodies.
 */
package com.dalnorix.icook.identity

import com.dalnorix.icook.network.ICookService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IdentityRepository : KoinComponent {

    val cookService by inject<ICookService>()

    companion object {
        fun createTextBody(raw: String?): RequestBody? {
            // Null and empty strings both return null, so callers can skip the part.
            if (raw.isNullOrEmpty()) return null
            return raw.toRequestBody("text/plain".toMediaTypeOrNull())
        }
    }
}
