package com.dalnorix.icook.utils

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.PlayerView

/**
 * The video page's player view (`layout_video`'s `playerView`): the library's player view with
 * its playback controls.
 */
class ICookExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr)
