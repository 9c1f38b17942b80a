/*
 * Pairs a tab name with a url; all-default parameters give a no-arg constructor.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Tab(@Expose
               var name: String? = null,
               @Expose
               var url: String? = null) : Serializable
