/*
 * Holds one tracker report as a serializable value that bundles SDK version, timespan, type,
 * device, entity, user and an optional location.
 */
package com.dalvovel.net.dto.tracker.request

import com.dalvovel.net.dto.Device
import com.dalvovel.net.dto.Entity
import com.dalvovel.net.dto.Location
import com.dalvovel.net.dto.User
import kotlinx.serialization.Serializable

/**
 * Because location defaults to null, input without that field still decodes, and default encoding
 * leaves a null location out.
 */
@Serializable
data class ReportTrackerBo(
    val sdkVersion: String,
    val timespan: Int,
    val type: String,
    val device: Device,
    val entity: Entity,
    val location: Location? = null,
    val user: User
)
