/*
 * Carries a healthy flag and a message, each null unless supplied.
 */
package com.dalnorix.icook.network

data class HealthCheck(
    val healthy: Boolean? = null,
    val message: String? = null
)
