/*
 * Shows one recipe as a story card (name, author avatar, cover, like and save state, comment and
 * dish counts) and forwards taps to a RecipeItemMgr. setContent draws the recipe, subscribes to a
 * shared bus of Recipe updates for the same id, and wires click handlers. unbind drops those
 * subscriptions and listeners. Window attach and detach drive this cycle through isBound. The
 * recipe and recipeItemMgr must be set before the view is attached or setContent is called,
 * because both are lateinit.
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
import com.dalnorix.icook.databinding.ModelStoryItemRecipe4x5Binding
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

class StoryItemRecipe4x5View @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : StoryItemBase(context, attrs, defStyleAttr), KoinComponent {

    private val analyticsDaemon: AnalyticsDaemon by inject()

    /**
     * Only set in onFinishInflate, so the view must be inflated from a layout before unbind or
     * setContent touch it.
     */
    private lateinit var binding: ModelStoryItemRecipe4x5Binding

    /**
     * True from setContent until detach. It stops an attach from binding a second time and
     * stacking bus subscriptions.
     */
    @JvmField var isBound = false

    lateinit var recipe: Recipe
    /**
     * When null, a card tap skips the analytics event but still opens the detail page.
     */
    var eventParams: Bundle? = null
    lateinit var recipeItemMgr: RecipeItemMgr

    /**
     * Holds the bus and save-click subscriptions, so that unbind can stop both together.
     */
    private val disposables = CompositeDisposable()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelStoryItemRecipe4x5Binding.bind(this)
    }

    fun unbind() {
        // Cleared rather than disposed so that the view can subscribe again when re-attached
        disposables.clear()
        binding.apply {
            root.setOnClickListener(null)
            imageAvatar.setOnClickListener(null)
            btnLike.clickListener = null
        }
    }

    private fun setBtnLikeStatus(isLiked: Boolean) {
        binding.btnLike.setLikeButtonStatus(isLiked)
    }

    private fun setSaveStatus(isSaved: Boolean, count: Int?) {
        binding.btnSave.apply {
            // Set Save Count
            setDisplayText(ICookUtils.formatCount(this@StoryItemRecipe4x5View.context, count).toString())

            // Set Save Button Status
            if (isSaved) {
                setIcon(R.string.icon_bookmark_solid)
                setIconColor(this@StoryItemRecipe4x5View.context.getColor(R.color.ic_red_color))
            } else {
                setIcon(R.string.icon_bookmark_regular)
                setIconColor(this@StoryItemRecipe4x5View.context.getColor(R.color.white))
            }
        }
    }

    /**
     * Unbinds first when already bound, so repeated calls replace the old subscriptions and
     * listeners instead of adding to them.
     */
    fun setContent() {
        if (isBound) {
            unbind()
        }
        isBound = true

        // Set Recipe Info
        binding.textRecipeName.text = recipe.name.trim { it <= ' ' }
        // The author shown is the creative's sponsor when a creative with a sponsor exists. A
        // creative without a sponsor, or no creative at all, falls back to recipe.user.
        val userInfo = if (recipe.creative != null) {
            recipe.creative?.sponsor ?: recipe.user
        } else {
            recipe.user
        }
        binding.textUsername.text = userInfo.nickname.trim { it <= ' ' }

        // Load Image
        FrescoUtils.loadImage(binding.imageAvatar, userInfo.avatarImageUrl)

        // Set Like Count
        binding.btnLike.setLikeCount(ICookUtils.formatCount(context, recipe.favoritesCount) ?: "0")

        // Set Like button Status
        setBtnLikeStatus(recipe.favoritedByLoginUser == "yes")

        // Set Save Status/Count
        setSaveStatus(recipe.savedByLoginUser, recipe.savesCount)

        // startWith emits the bound recipe as soon as the subscription starts, so
        // applyRecipeUpdate runs once at bind time. That run draws the comment and dish counts and
        // the VIP badge, which the lines above do not set. The id filter ignores updates for other
        // recipes.
        EventBus.dishBus.toObserverable()
            .ofType(Recipe::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(recipe)
            .filter { it.id == recipe.id }
            .subscribe { applyRecipeUpdate(this, it) }
            .addTo(disposables)

        // Cover loading is skipped entirely when the recipe has no cover.
        if (recipe.cover != null) {
            binding.imageCover.apply {
                FrescoUtils.loadCover(this, recipe.cover!!.largeURL, recipe.cover?.blurhash, recipe.cover?.coverSize)
            }
        }

        // Click Listener
        binding.apply {
            root.setOnClickListener {
                eventParams?.let { bundle ->
                    (analyticsDaemon as AnalyticDaemonImp).trackEvent(bundle, "home_click_item")
                }
                // Reads recipe when the tap happens, so the page gets the counts as updated so far
                // from the bus.
                recipeItemMgr.showRecipeDetail(recipe, 0L)
            }

            imageAvatar.setOnClickListener {
                recipeItemMgr.showUserPage(recipe)
            }

            // Unlike the plain listeners, this is an Rx subscription, so unbind stops it by
            // clearing disposables.
            btnSave.clicks()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    recipeItemMgr.saveRecipe(recipe)
                }
                .addTo(disposables)

            // Replaced on every bind. unbind nulls btnLike.clickListener, so a detached card
            // ignores like taps.
            btnLike.setLikeButtonClickListener(object : LikeButtonWithCount.LikeButtonClickListener{
                override fun onLikeClicked() {
                    recipeItemMgr.toggleLike(recipe)
                }
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips binding when setContent already ran before the attach.
        if (isBound.not()) {
            setContent()
        }
    }

    override fun onDetachedFromWindow() {
        unbind()
        // Reset so that the next attach rebinds the current recipe.
        isBound = false
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * A bus update of the shown recipe: copies its counts and flags into the bound recipe and
         * redraws them.
         */
        @JvmStatic
        fun applyRecipeUpdate(view: StoryItemRecipe4x5View, it: Recipe) {
            // Copies the update into the bound recipe in place, so later clicks and redraws use
            // the new counts and flags.
            with(view) {
                it.apply {
                    recipe.favoritedByLoginUser = favoritedByLoginUser
                    recipe.commentsCount = commentsCount
                    recipe.dishesCount = dishesCount
                    recipe.favoritesCount = favoritesCount
                    recipe.favoritedByLoginUser = favoritedByLoginUser
                    recipe.savedByLoginUser = savedByLoginUser
                    recipe.savesCount = savesCount
                }

                // Update Like(favorites) Count
                val count = ICookUtils.formatCount(context, recipe.favoritesCount) ?: "0"
                binding.btnLike.setLikeCount(count)

                setBtnLikeStatus(recipe.favoritedByLoginUser == "yes")
                setSaveStatus(recipe.savedByLoginUser, recipe.savesCount)

                // Update comment count and dish count
                binding.textComment.setDisplayText(ICookUtils.formatCount(context, recipe.commentsCount).toString())
                binding.textDish.setDisplayText(ICookUtils.formatCount(context, recipe.dishesCount).toString())
                // A count of zero or less hides its label.
                binding.textComment.visibility = if (recipe.commentsCount > 0) View.VISIBLE else View.GONE
                binding.textDish.visibility = if (recipe.dishesCount > 0) View.VISIBLE else View.GONE
                // Read from the incoming recipe, not from the bound one, because vip is not copied
                // across above.
                if (it.vip) {
                    binding.vipBadge.visibility = View.VISIBLE
                } else {
                    binding.vipBadge.visibility = View.GONE
                }
            }
        }
    }
}
