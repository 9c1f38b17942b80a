/*
 * Displays one recipe as a story card with its name, author or sponsor, avatar, cover, like and
 * save counts, and comment and dish counts. setContent fills the card when the view is attached
 * and not yet bound. On detach, unbind clears the subscriptions and listeners and bound is reset,
 * so the next attach fills the card again. setContent also subscribes to the dish event bus, so
 * Recipe events with the same id refresh only the counts and statuses through updateFromRecipe.
 * Taps open the recipe detail, the save button saves and the like button toggles, all through
 * recipeItemMgr, which must be set along with recipe before attach.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.clicks
import com.dalnorix.icook.databinding.ModelStoryItemRecipe1x1Binding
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

class StoryItemRecipe1x1View(context: Context, attrs: AttributeSet?) : 
    StoryItemBase(context, attrs, 0), KoinComponent {
    lateinit var recipeItemMgr: RecipeItemMgr
    /**
     * updateFromRecipe copies counts into this same object instead of replacing it, and the click
     * handlers read it when they fire.
     */
    lateinit var recipe: Recipe
    /**
     * True between setContent and detach, which keeps onAttachedToWindow from filling an already
     * filled view again.
     */
    @JvmField var bound: Boolean = false
    internal lateinit var binding: ModelStoryItemRecipe1x1Binding
    /**
     * When non-null, each tap on the card or the avatar logs a home_click_item event with these
     * params before opening the detail.
     */
    internal var eventParams: Bundle? = null

    private val analyticsDaemon: AnalyticsDaemon by inject()

    /**
     * Holds the event bus and save click subscriptions; unbind clears them so a detached or
     * rebound view stops reacting.
     */
    private val disposables = CompositeDisposable()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to the children that already exist, so binding is usable only after inflation
        // finishes.
        binding = ModelStoryItemRecipe1x1Binding.bind(this)
    }

    fun setEventParams(eventParams: Bundle?) {
        this.eventParams = eventParams
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!this.bound) setContent()
    }

    private fun setBtnLikeStatus(isLiked: Boolean) {
        binding.btnLike.setLikeButtonStatus(isLiked)
    }

    fun unbind() {
        disposables.clear()
        binding.root.setOnClickListener(null)
        binding.imageAvatar.setOnClickListener(null)
        binding.btnLike.clickListener = null
    }

    override fun onDetachedFromWindow() {
        this.unbind()
        this.bound = false
        super.onDetachedFromWindow()
    }

    /**
     * Copies only counts and login-user flags into the held recipe, while the name, user and cover
     * stay as first set.
     */
    fun updateFromRecipe(recipe: Recipe) {
        // only update count and status
        this.recipe.favoritedByLoginUser = recipe.favoritedByLoginUser
        this.recipe.commentsCount = recipe.commentsCount
        this.recipe.dishesCount = recipe.dishesCount
        this.recipe.favoritesCount = recipe.favoritesCount
        this.recipe.favoritedByLoginUser = recipe.favoritedByLoginUser
        this.recipe.savedByLoginUser = recipe.savedByLoginUser
        this.recipe.savesCount = recipe.savesCount

        // Shows "0" when formatCount returns null.
        binding.btnLike.setLikeCount(ICookUtils.formatCount(context, this.recipe.favoritesCount) ?: "0")
        // The button shows liked only for the exact string "yes"; any other value shows it
        // unliked.
        this.setBtnLikeStatus(this.recipe.favoritedByLoginUser == "yes")
        this.setSaveStatus(this.recipe.savedByLoginUser, this.recipe.savesCount)

        binding.textComment.setDisplayText(ICookUtils.formatCount(context, this.recipe.commentsCount).toString())
        binding.textDish.setDisplayText(ICookUtils.formatCount(context, this.recipe.dishesCount).toString())

        // A zero count hides its text: commentsCount 0 hides the comment text, while 3 shows it.
        binding.textComment.visibility = if (this.recipe.commentsCount > 0) View.VISIBLE else View.GONE
        binding.textDish.visibility = if (this.recipe.dishesCount > 0) View.VISIBLE else View.GONE

        // The badge flag comes from the incoming recipe, not the held one, since vip is not copied
        // above.
        if (recipe.vip) {
            binding.vipBadge.visibility = View.VISIBLE
        } else {
            binding.vipBadge.visibility = View.GONE
        }

    }

    /**
     * Saved shows a solid red bookmark and unsaved a regular white one; the count text is set in
     * both cases.
     */
    fun setSaveStatus(isSaved: Boolean, savesCount: Int?) {
        binding.btnSave.setDisplayText(ICookUtils.formatCount(context, savesCount).toString())
        if (isSaved) {
            binding.btnSave.setIcon(com.dalnorix.icook.R.string.icon_bookmark_solid)
            binding.btnSave.setIconColor(context.getColor(com.dalnorix.icook.R.color.ic_red_color))
        } else {
            binding.btnSave.setIcon(com.dalnorix.icook.R.string.icon_bookmark_regular)
            binding.btnSave.setIconColor(context.getColor(com.dalnorix.icook.R.color.white))
        }
    }

    fun setContent() {
        // Clears earlier subscriptions and listeners first, so calling this again does not stack
        // duplicate handlers.
        if (bound) unbind()
        bound = true

        binding.textRecipeName.text = recipe.name.trim { it <= ' ' }
        // A creative's sponsor, when present, is shown in place of the recipe's user.
        val user = recipe.creative?.sponsor ?: recipe.user
        binding.textUsername.text = user.nickname.trim { it <= ' ' }
        FrescoUtils.loadImage(binding.imageAvatar, user.avatarImageUrl)

        binding.btnLike.setLikeCount(ICookUtils.formatCount(context, recipe.favoritesCount) ?: "0")
        this.setBtnLikeStatus(recipe.favoritedByLoginUser == "yes")
        this.setSaveStatus(recipe.savedByLoginUser, recipe.savesCount)

        // startWith emits the current recipe first, so the counts render at once, and the filter
        // drops later bus events for other recipe ids.
        EventBus.dishBus.toObserverable()
                .ofType(Recipe::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .startWith(recipe)
                .filter {
                    this.recipe.id == it.id
                }
                .subscribe {
                    this.updateFromRecipe(it)
                }
                .addTo(disposables)


        // Without a cover the load is skipped, and the view keeps whatever image it already had.
        if (recipe.cover != null) {
            FrescoUtils.loadImageWithBlurhash(binding.imageCover, recipe.cover!!.largeURL, recipe.cover?.blurhash, recipe.cover?.coverSize)
        }

        binding.root.setOnClickListener {
            eventParams?.let { eventParams ->
                (analyticsDaemon as AnalyticDaemonImp).trackEvent(eventParams, "home_click_item")
            }
            recipeItemMgr.showRecipeDetail(recipe, 0L)
        }

        binding.imageAvatar.setOnClickListener {
            eventParams?.let { eventParams ->
                (analyticsDaemon as AnalyticDaemonImp).trackEvent(eventParams, "home_click_item")
            }
            recipeItemMgr.showRecipeDetail(recipe, 0L)
        }

        // Each tap on the save button goes to recipeItemMgr; the subscription sits in disposables
        // and ends on unbind.
        binding.btnSave.clicks().subscribeOn(AndroidSchedulers.mainThread()).subscribe {
            recipeItemMgr.saveRecipe(recipe) }.addTo(disposables)

        binding.btnLike.setLikeButtonClickListener(object : LikeButtonWithCount.LikeButtonClickListener {
            override fun onLikeClicked() {
                recipeItemMgr.toggleLike(recipe)
            }
        })

    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
