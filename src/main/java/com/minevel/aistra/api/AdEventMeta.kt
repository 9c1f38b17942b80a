/*
 * Holds the optional adomain and bundle strings sent with a recorded ad event.
 */
package com.minevel.aistra.api

data class AdEventMeta @JvmOverloads constructor(val adomain: String? = null, val bundle: String? = null)
