/*
 * Returns the newest last-known location that the granted location permission allows, without
 * requesting a fresh fix. The permission level is resolved first, then mapped to a provider list;
 * each provider's cached location is read, and the one with the latest fix time wins. No
 * permission, no location service, or no usable cached location gives null.
 */
package com.minevel.aistra.internal.collector

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

internal class LocationCollector(private val context: Context) {

    enum class LocationPermissionLevel {
        NONE,
        COARSE,
        FINE,
    }

    fun getLocation(): Location? {
        val permissionLevel = getLocationPermissionLevel()
        if (permissionLevel == LocationPermissionLevel.NONE) {
            return null
        }

        // A missing or unexpected service yields null instead of throwing.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null

        // Providers that return null, reject the request with SecurityException, or are unknown
        // (IllegalArgumentException) are dropped. If network reports a fix at time 1000 and
        // passive at 2000, passive wins; an empty list gives null.
        return getAllowedProviders(locationManager, permissionLevel)
            .mapNotNull { provider ->
                try {
                    locationManager.getLastKnownLocation(provider)
                } catch (_: SecurityException) {
                    null
                } catch (_: IllegalArgumentException) {
                    null
                }
            }
            .maxByOrNull { it.time }
    }

    private fun getLocationPermissionLevel(): LocationPermissionLevel =
        when {
            // Fine is checked first, so when both permissions are granted the level is FINE.
            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED -> LocationPermissionLevel.FINE
            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED -> LocationPermissionLevel.COARSE
            else -> LocationPermissionLevel.NONE
        }

    private fun getAllowedProviders(
        locationManager: LocationManager,
        permissionLevel: LocationPermissionLevel,
    ): List<String> {
        if (permissionLevel == LocationPermissionLevel.FINE) {
            return locationManager.allProviders
        }

        // With coarse permission only, the list is limited to network and passive, and each must
        // exist on the device.
        return listOf("network", "passive")
            .filter { provider ->
                provider in locationManager.allProviders
            }
    }
}
