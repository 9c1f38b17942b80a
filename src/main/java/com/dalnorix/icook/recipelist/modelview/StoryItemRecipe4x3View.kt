/*
 * Renders one recipe as a list card. Each attach fills in the name, the author or sponsor, the
 * avatar, the cover and the like and save counts, then routes clicks to recipeItemMgr. While
 * bound, it listens on the dish event bus for Recipe objects with the same id and copies their
 * counts and flags into its own recipe before redrawing those parts. Detaching clears
 * subscriptions and listeners and marks the view unbound, so recipe and recipeItemMgr must be set
 * before attach or setContent.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.clicks
import com.dalnorix.icook.databinding.ModelStoryItemRecipe4x3Binding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.LikeButtonWithCount

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StoryItemRecipe4x3View(context: Context, attrs: AttributeSet?) :
    StoryItemBase(context, attrs, DEFAULT_FLAGS), KoinComponent {
    private val analyticsDaemon: AnalyticsDaemon by inject()
    /**
     * True while subscriptions and click listeners are live; onAttachedToWindow skips setContent
     * when it is already set.
     */
    @JvmField var bound: Boolean = false
    /**
     * Holds the event bus and save button subscriptions; clear() in unbindViews disposes them but
     * leaves the container usable for the next setContent.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private lateinit var binding: ModelStoryItemRecipe4x3Binding
    var eventParams: Bundle? = null
    lateinit var recipeItemMgr: RecipeItemMgr
    lateinit var recipe: Recipe

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is created here because child views exist only once inflation has finished.
        binding = ModelStoryItemRecipe4x3Binding.bind(this)
    }

    override fun onDetachedFromWindow() {
        unbindViews()
        bound = false
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If setContent was already called directly before attach, a second bind is skipped.
        if (!bound) {
            setContent()
        }
    }

    fun setContent() {
        // Unbinding first keeps a repeat call from stacking a second bus subscription and save
        // button subscription.
        if (bound) {
            unbindViews()
        }
        bound = true
        binding.textRecipeName.text = recipe.name.trim()
        // A sponsored recipe shows its sponsor instead of the author
        val user = if (recipe.creative != null) {
            recipe.creative!!.sponsor ?: recipe.user
        } else {
            recipe.user
        }
        binding.textUsername.text = user.nickname.trim()
        FrescoUtils.loadImage(binding.imageAvatar, user.avatarImageUrl)
        // formatCount can yield null, in which case the like count reads "0".
        binding.btnLike.setLikeCount(ICookUtils.formatCount(context, recipe.favoritesCount) ?: "0")
        setBtnLikeStatus(recipe.favoritedByLoginUser == "yes")
        setSaveStatus(recipe.savedByLoginUser, recipe.savesCount)

        // startWith pushes the card's own recipe through first, so comment, dish and VIP
        // visibility are set at once. The filter then passes only bus recipes whose id matches
        // this card's recipe.
        EventBus.dishBus.toObserverable()
            .ofType(Recipe::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(recipe)
            .filter { recipe.id == it.id }
            .subscribe { updateRecipeState(this, it) }
            .addTo(disposables)

        if (recipe.cover != null) {
            FrescoUtils.loadCover(
                binding.imageCover,
                recipe.cover!!.largeURL, recipe.cover?.blurhash, recipe.cover?.coverSize,
            )
        }

        binding.root.setOnClickListener { onCardClick(this) }

        binding.imageAvatar.setOnClickListener { onCardClick(this) }
        // This click subscription sits in disposables, so unbindViews stops it through clear()
        // rather than by resetting a listener.
        binding.btnSave.clicks()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { recipeItemMgr.saveRecipe(recipe) }
            .addTo(disposables)
        binding.btnLike.setLikeButtonClickListener(object : LikeButtonWithCount.LikeButtonClickListener {
            override fun onLikeClicked() {
                recipeItemMgr.toggleLike(recipe)
            }
        })

    }

    fun setSaveStatus(saved: Boolean, save_count: Int?) {
        binding.btnSave.setDisplayText(ICookUtils.formatCount(context, save_count).toString())
        if (saved) {
            binding.btnSave.setIcon(R.string.icon_bookmark_solid)
            binding.btnSave.setIconColor(context.getColor(R.color.ic_red_color))
        } else {
            binding.btnSave.setIcon(R.string.icon_bookmark_regular)
            binding.btnSave.setIconColor(context.getColor(R.color.white))
        }
    }

    private fun setBtnLikeStatus(isLiked: Boolean) {
        binding.btnLike.setLikeButtonStatus(isLiked)
    }

    /**
     * Releases everything setContent attached so a recycled or detached card keeps no references
     * through listeners or the bus.
     */
    fun unbindViews() {
        disposables.clear()
        binding.root.setOnClickListener(null)
        binding.imageAvatar.setOnClickListener(null)
        binding.btnLike.clickListener = null
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0

        /**
         * Logs "home_click_item" only when eventParams is set, then always opens the recipe detail
         * with 0L.
         */
        fun onCardClick(view: StoryItemRecipe4x3View) {
            with(view) {
                eventParams?.let {
                    (analyticsDaemon as AnalyticDaemonImp)
                        .trackEvent(it, "home_click_item")
                }
                recipeItemMgr.showRecipeDetail(recipe, 0L)
            }
        }

        /**
         * Copies the mutable counters and flags into the card's recipe in place, then redraws from
         * the updated values. For example, commentsCount 0 hides textComment and commentsCount 3
         * shows it.
         */
        fun updateRecipeState(it: StoryItemRecipe4x3View, updateTarget: Recipe) {
            with(it) {
                recipe.favoritedByLoginUser = updateTarget.favoritedByLoginUser
                recipe.commentsCount = updateTarget.commentsCount
                recipe.dishesCount = updateTarget.dishesCount
                recipe.favoritesCount = updateTarget.favoritesCount
                recipe.favoritedByLoginUser = updateTarget.favoritedByLoginUser
                recipe.savedByLoginUser = updateTarget.savedByLoginUser
                recipe.savesCount = updateTarget.savesCount

                binding.btnLike.setLikeCount(ICookUtils.formatCount(context, recipe.favoritesCount) ?: "0")
                setBtnLikeStatus(recipe.favoritedByLoginUser == "yes")
                setSaveStatus(recipe.savedByLoginUser, recipe.savesCount)
                binding.textComment.setDisplayText(ICookUtils.formatCount(context, recipe.commentsCount).toString())
                binding.textDish.setDisplayText(ICookUtils.formatCount(context, recipe.dishesCount).toString())
                binding.textComment.visibility = if (recipe.commentsCount > 0) View.VISIBLE else View.GONE
                binding.textDish.visibility = if (recipe.dishesCount > 0) View.VISIBLE else View.GONE
                // The VIP flag is read from the incoming recipe and is not copied into this card's
                // recipe.
                if (updateTarget.vip) {
                    binding.vipBadge.visibility = View.VISIBLE
                } else {
                    binding.vipBadge.visibility = View.GONE
                }
            }
        }
    }
}
