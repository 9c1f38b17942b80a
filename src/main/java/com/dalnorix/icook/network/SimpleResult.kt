/*
 * Decodes a bare response that carries only a code or an error string.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose

/**
 * Both fields default to null, so either may be absent.
 */
data class SimpleResult(
    @Expose
    val code: String? = null,

    @Expose
    val error: String? = null
)
