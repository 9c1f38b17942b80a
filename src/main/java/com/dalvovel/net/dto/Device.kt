/*
 * Serializable record of device, app, network and session details; every field defaults to an
 * empty string or zero.
 */
package com.dalvovel.net.dto

import kotlinx.serialization.Serializable

/**
 * On decoding, a field missing from the input takes its default; only adID can be changed after
 * construction.
 */
@Serializable
data class Device
    (
    var adID: String = "",
    val appVersion: String = "",
    val deviceBrand: String = "",
    val deviceID: String = "",
    val deviceModel: String = "",
    val networkCond: String = "",
    val networkOperator: String = "",
    val osVersion: String = "",
    val SDK_INT: Int = 0,
    val webSessionId: String = "",
)
