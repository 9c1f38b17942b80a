package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.autoplayer.ExoPlayerPool
import com.dalnorix.icook.databinding.ModelRecipeItemExploreVideoBinding
import com.dalnorix.icook.models.Recipe

class ExploreVideoItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelRecipeItemExploreVideoBinding
    lateinit var recipe: Recipe

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeItemExploreVideoBinding.bind(this)
    }

    /**
     * Nothing happens without a videoUrl. The view drops its player first, then the URL is handed
     * back to the pool.
     */
    fun releasePlayer(exoPlayerPool: ExoPlayerPool) {
        recipe.videoUrl?.also { it ->
            binding.playerView.player = null
            exoPlayerPool.releasePlayer(it)
        }
    }

    /**
     * Unhooks the player and the tap listener but does not return the player to the pool.
     */
    override fun onDetachedFromWindow() {
        binding.playerView.player = null
        binding.root.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

}
