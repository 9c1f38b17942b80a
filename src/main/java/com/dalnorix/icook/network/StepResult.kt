/*
 * Decodes a response that holds a single step or an error message.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.dalnorix.icook.models.Step

/**
 * Either field is null when its key is absent.
 */
data class StepResult(
    @Expose
    val step: Step? = null,

    @Expose
    val error: String? = null
)
