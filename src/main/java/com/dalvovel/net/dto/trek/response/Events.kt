/*
 * Serializable holder of four event sections, each null when its key is absent.
 */
package com.dalvovel.net.dto.trek.response

import kotlinx.serialization.Serializable

@Serializable
data class Events(
  val ACCELEROMETER: Accelerometer? = null,
  val GYROSCOPE: Gyroscope? = null,
  val PARALLAX: Parallax? = null,
  val INTERSECTION: Intersection? = null,
)
