package com.ixvinix.pt.adp.nativead

// Video controller of a native ad's media content (TWMMediaContent.videoController).
interface TWMVideoController {
    fun play()
    fun pause()
    fun mute(mute: Boolean)
    fun isMuted(): Boolean
}
