/*
 * Renders an explore recipe video tile whose recipe is assigned by its Epoxy model. It binds its
 * view binding after inflation and, like the image tile, stores the click listener so it can be
 * restored when the view is attached again. Detaching clears both the player and the listener.
 * releasePlayer hands a recipe's player back to the shared pool.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.autoplayer.ExoPlayerPool
import com.dalnorix.icook.databinding.ModelRecipeItemExploreVideoBinding
import com.dalnorix.icook.models.Recipe

class ExploreVideoItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelRecipeItemExploreVideoBinding
    lateinit var recipe: Recipe
    private var clickListener: View.OnClickListener? = null

    override fun setOnClickListener(l: View.OnClickListener?) {
        clickListener = l
        super.setOnClickListener(l)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (clickListener != null) super.setOnClickListener(clickListener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeItemExploreVideoBinding.bind(this)
    }

    /**
     * Needs recipe to be assigned first, since it is lateinit. It does nothing when the recipe has
     * no videoUrl. Otherwise it unhooks the player from the view before releasing the pool's
     * player for that URL.
     */
    fun releasePlayer(exoPlayerPool: ExoPlayerPool) {
        recipe.videoUrl?.also { it ->
            binding.playerView.player = null
            exoPlayerPool.releasePlayer(it)
        }
    }

    override fun onDetachedFromWindow() {
        // The player is cleared before the listener and before the superclass detach runs.
        binding.playerView.player = null
        super.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

}
