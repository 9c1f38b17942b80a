package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import java.io.Serializable

/** Token limits of the AI autocompletion, per field. */
data class MaxTokens(
    @Expose var description: Int = 0,
    @Expose var step: Int = 0,
) : Serializable
