/*
 * Pairs an optional Curator with its optional text content for Gson.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose

import java.io.Serializable

data class Recommendation(@Expose var curator: Curator? = null,
                      @Expose var content: String? = null) : Serializable
