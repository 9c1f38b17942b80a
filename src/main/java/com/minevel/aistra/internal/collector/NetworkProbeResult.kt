/*
 * Holds a network probe's result: one nullable IPv6 string.
 */
package com.minevel.aistra.internal.collector

internal data class NetworkProbeResult(
    val ipv6: String?,
)
