/*
 * Pairs a network probe result with the default network it described.
 */
package com.minevel.aistra.internal.collector

import android.net.Network

private data class CachedNetInfo(
    val defaultNetwork: Network?,
    val result: NetworkProbeResult,
)
