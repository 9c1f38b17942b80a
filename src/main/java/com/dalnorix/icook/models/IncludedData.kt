package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import java.io.Serializable

/** A story or campaign that includes a recipe: its title and the page it links to. */
data class IncludedData(
    @Expose var title: String? = null,
    @Expose var url: String? = null,
) : Serializable
