/*
 * Three fixed refresh intervals, each holding its length in milliseconds.
 */
package com.dalvovel.net.trek.sealed

/**
 * ms is a var, so assigning it changes the shared object for every reader.
 */
sealed class RefreshTime(var ms: Long) {
    object REFRESH_TIME_15000_MS : RefreshTime(15000L)
    object REFRESH_TIME_30000_MS : RefreshTime(30000L)
    object REFRESH_TIME_60000_MS : RefreshTime(60000L)
}
