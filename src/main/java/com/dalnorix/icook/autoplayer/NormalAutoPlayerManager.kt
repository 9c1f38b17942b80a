package com.dalnorix.icook.autoplayer

import androidx.appcompat.app.AppCompatActivity

class NormalAutoPlayerManager(activity: AppCompatActivity) : AutoPlayerManager(activity) {

    var player2: AutoPlayer? = null

    @Synchronized
    fun playAtPosition(seekPosition: Long) {
        // Acts only when player2 is set and has no player view yet.
        player2?.let { player ->
            if (player.playerView == null) {
                getParentAutoPlayer(getPlayerView2())?.setPlayerHidden(false)
                player.attachPlayerView(getPlayerView2())
                player.url?.let { url ->
                    if (url.isNotBlank()) {
                        player.setMute(getControllerVisible())
                        if (getControllerVisible()) {
                            getPlayer()?.mute()
                        } else {
                            getPlayer()?.unmute()
                        }
                        getPlayer()?.load(url, getAutoPlayEnabled())
                        // Seeks after load so the position applies to the newly loaded url.
                        getPlayer()?.seekTo(seekPosition)
                    }
                }

                getParentAutoPlayer(getPlayerView2())?.playerListener?.onPlaybackStarted()

            }
        }
    }

    fun pausePlayback() {
        player2?.let { player ->
            if (player.playerView != null) {
                getPlayer()?.stop()
                // The player stays visible after stopping, unlike in the list manager.
                player.setPlayerHidden(false)
            }
        }
    }
}
