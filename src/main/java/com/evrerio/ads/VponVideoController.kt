/*
 * Holds one replaceable listener for video playback and mute events, where null means none.
 */
package com.evrerio.ads

class VponVideoController {

    var videoLifecycleCallbacks: VponVideoLifecycleCallbacks? = null

    interface VponVideoLifecycleCallbacks {
        fun onVideoPause()
        fun onVideoPlay()
        fun onVideoEnd()
        fun onVideoStart()
        fun onVideoMute(isMuted: Boolean)
    }
}
