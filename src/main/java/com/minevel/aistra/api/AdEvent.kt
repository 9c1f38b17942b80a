/*
 * Lists the ad event kinds passed to Aistra.recordAdEvent.
 */
package com.minevel.aistra.api

enum class AdEvent {
    WIN, IMPRESSION, CLICK
}
