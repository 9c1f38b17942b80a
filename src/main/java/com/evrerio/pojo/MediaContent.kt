/*
 * Pairs a private video flag, read through hasVideoContent, with an optional controller.
 */
package com.evrerio.pojo

import com.evrerio.ads.VponVideoController

class MediaContent(
    private val isVideoContent: Boolean,
    val videoController: VponVideoController?
) {
    fun hasVideoContent(): Boolean {
        return isVideoContent
    }
}
