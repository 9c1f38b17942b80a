/*
 * Plays one AutoPlayer outside a list: playAtPosition moves the shared playerView into autoPlayer,
 * loads its url and seeks, while pausePlayback stops it. Both do nothing while autoPlayer is null.
 */
package com.dalnorix.icook.autoplayer

import androidx.appcompat.app.AppCompatActivity

class NormalAutoPlayerManager(activity: AppCompatActivity) : AutoPlayerManager(activity) {

    var autoPlayer: AutoPlayer? = null

    @Synchronized
    fun playAtPosition(seekPosition: Long) {
        // Acts only when autoPlayer is set and has no player view yet.
        autoPlayer?.let { player ->
            if (player.playerView == null) {
                playerView.parentAutoPlayer?.setPlayerHidden(false)
                player.attachPlayerView(playerView)
                player.url?.let { url ->
                    if (url.isNotBlank()) {
                        // Mute follows controllerVisible, as in the list manager.
                        player.setMute(controllerVisible)
                        if (controllerVisible) {
                            this@NormalAutoPlayerManager.player?.mute()
                        } else {
                            this@NormalAutoPlayerManager.player?.unmute()
                        }
                        this@NormalAutoPlayerManager.player?.load(url, autoPlayEnabled)
                        // The seek comes after load so it applies to the media just loaded.
                        this@NormalAutoPlayerManager.player?.seekTo(seekPosition)
                    }
                }

                playerView.parentAutoPlayer?.playerListener?.onPlaybackStarted()

            }
        }
    }

    /**
     * Stops only when autoPlayer currently hosts the player view; the view stays attached.
     */
    fun pausePlayback() {
        autoPlayer?.let { player ->
            if (player.playerView != null) {
                this@NormalAutoPlayerManager.player?.stop()
                player.setPlayerHidden(false)
            }
        }
    }
}
