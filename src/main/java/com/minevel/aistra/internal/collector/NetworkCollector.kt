/*
 * Reports network details: the connection type from the active network's transports, carrier
 * fields from TelephonyManager, and a global IPv6 address. Only the IPv6 lookup is cached. start
 * and refreshIfNetworkChanged compare the active network with the one stored beside the last
 * result and probe the interfaces again only when it differs. getIpv6 only reads the cache, so it
 * returns null until start has run. The other getters query the system on each call.
 */
package com.minevel.aistra.internal.collector

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.net.Inet6Address
import java.net.NetworkInterface

/**
 * Network signals: connection type (OpenRTB codes: 0 unknown, 2 wifi, 3 cellular, 1 ethernet),
 * the device's global IPv6 address, and the SIM carrier. The IPv6 value is cached per default
 * network and probed again when the default network changes.
 */
class NetworkCollector(private val context: Context) {

    @Volatile
    private var cached: Pair<Any?, NetworkProbeResult>? = null

    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private val telephonyManager: TelephonyManager?
        get() = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    fun start() {
        refreshIfNetworkChanged()
    }

    @SuppressLint("MissingPermission")
    fun refreshIfNetworkChanged() {
        // Any failure reading the active network, such as a missing permission, counts as no
        // network.
        val network = try { connectivityManager?.activeNetwork } catch (e: Exception) { null }
        // A new default network, or a switch to none, triggers a new probe. The null check covers
        // the first call: with no network, cached?.first and network are both null and would
        // compare equal.
        if (cached?.first != network || cached == null) {
            cached = network to NetworkProbeResult(ipv6 = probeIpv6())
        }
    }

    private fun probeIpv6(): String? =
        try {
            // Takes the first IPv6 address on an interface that is up and not loopback, skipping
            // link-local (fe80::) and site-local addresses, and cuts off any zone suffix after
            // '%'.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .filterIsInstance<Inet6Address>()
                .firstOrNull { !it.isLinkLocalAddress && !it.isSiteLocalAddress }
                ?.hostAddress?.substringBefore('%')
        } catch (e: Exception) {
            // A failed enumeration yields null, which stays cached like a missing address until
            // the network changes.
            null
        }

    @SuppressLint("MissingPermission")
    fun getConnectionType(): Int {
        // With no ConnectivityManager, no active network or no capabilities, the type is 0.
        val cm = connectivityManager ?: return 0
        return try {
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return 0
            when {
                // Checked in this order, so a network with several transports gets the first
                // match: ethernet 1, then wifi 2, then cellular 3.
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 1
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 3
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
    }

    fun getIpv6(): String? = cached?.second?.ipv6

    /** No latency probe runs; the signal is omitted. */
    fun getLatencyMs(): Long? = null

    /**
     * Empty strings become null here, as they do for the country and MCC/MNC getters.
     */
    fun getCarrierName(): String? = telephonyManager?.networkOperatorName?.takeIf { it.isNotEmpty() }

    fun getCarrierCountry(): String? = telephonyManager?.networkCountryIso?.takeIf { it.isNotEmpty() }

    fun getMccMnc(): String? = telephonyManager?.networkOperator?.takeIf { it.isNotEmpty() }
}
