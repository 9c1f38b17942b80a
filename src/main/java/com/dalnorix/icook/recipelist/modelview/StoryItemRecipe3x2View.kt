/*
 * Shows one recipe as a story card: name, author avatar, cover image, like and save buttons, and
 * comment and dish counts. Content is bound when the view attaches to a window and torn down when
 * it detaches, and the bound flag keeps the two in step. recipe and recipeItemMgr must be assigned
 * before the view is attached. While bound, the card listens on the dish event bus for Recipe
 * objects with the same id, copies their stats into its own recipe and then redraws the counts and
 * button states. Taps on the card, avatar, save and like buttons are passed to recipeItemMgr.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.core.view.isVisible

import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.clicks
import com.dalnorix.icook.databinding.ModelStoryItemRecipe3x2Binding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.LikeButtonWithCount

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class StoryItemRecipe3x2View : StoryItemBase, KoinComponent {
    lateinit var binding: ModelStoryItemRecipe3x2Binding
    lateinit var recipe: Recipe
    lateinit var recipeItemMgr: RecipeItemMgr
    var eventParams: Bundle? = null

    /**
     * Holds the event-bus and save-click subscriptions of the current binding. It is cleared, not
     * disposed, so the view can subscribe again on the next bind.
     */
    private val disposables = CompositeDisposable()
    private val analyticsDaemon: AnalyticsDaemon by inject()
    /**
     * True from bindContent until detach, so onAttachedToWindow does not bind a second time when
     * content was already bound directly.
     */
    @JvmField var bound = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelStoryItemRecipe3x2Binding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!bound) bindContent()
    }

    /**
     * Drops subscriptions and click listeners so a detached view stops reacting to bus events, and
     * resets bound so the next attach rebinds.
     */
    override fun onDetachedFromWindow() {
        unbind()
        bound = false
        super.onDetachedFromWindow()
    }

    fun unbind() {
        disposables.clear()
        binding.root.setOnClickListener(null)
        binding.imageAvatar.setOnClickListener(null)
    }

    fun bindContent() {
        // Rebinding clears the previous subscriptions first; otherwise each call would add another
        // bus subscriber and another save handler.
        if (bound) unbind()
        bound = true
        // The predicate strips leading and trailing characters up to and including the space,
        // which also removes control characters.
        binding.textRecipeName.text = recipe.name.trim { it <= ' ' }
        // A sponsor of the recipe's creative, when present, is shown in place of the recipe's own
        // user.
        val user = recipe.creative?.sponsor ?: recipe.user
        binding.textUsername.text = user.nickname.trim { it <= ' ' }
        FrescoUtils.loadImage(binding.imageAvatar, user.avatarImageUrl)

        binding.btnLike.setLikeCount(ICookUtils.formatCount(context, recipe.favoritesCount) ?: "0")
        setBtnLikeStatus(recipe.favoritedByLoginUser == "yes")

        setSaveState(recipe.savedByLoginUser, recipe.savesCount)

        // startWith sends the current recipe through this chain as soon as it is subscribed. That
        // fills the comment, dish and VIP views at once, since only updateRecipeStats sets them.
        // Later emissions pass only when their id equals this recipe's id.
        EventBus.dishBus.toObserverable()
            .ofType(Recipe::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(recipe)
            .filter { it.id == recipe.id }
            .subscribe {
                updateRecipeStats(it)
            }
            .addTo(disposables)

        if (recipe.cover != null) {
            FrescoUtils.loadCover(binding.imageCover, recipe.cover!!.largeURL, recipe.cover?.blurhash, recipe.cover?.coverSize)
        }

        binding.root.setOnClickListener {
            openRecipe()
        }

        binding.imageAvatar.setOnClickListener {
            openRecipe()
        }

        binding.btnSave.clicks().subscribeOn(AndroidSchedulers.mainThread()).subscribe {
            recipeItemMgr.saveRecipe(recipe)
        }.addTo(disposables)

        binding.btnLike.clickListener = object : LikeButtonWithCount.LikeButtonClickListener {
            override fun onLikeClicked() {
                recipeItemMgr.toggleLike(recipe)
            }
        }
    }

    fun updateRecipeStats(recipe: Recipe) {
        // Stats are copied into the held recipe object instead of replacing it, so later clicks
        // pass the updated instance to recipeItemMgr.
        this.recipe.apply {
            favoritedByLoginUser = recipe.favoritedByLoginUser
            commentsCount = recipe.commentsCount
            dishesCount = recipe.dishesCount
            favoritesCount = recipe.favoritesCount
            favoritedByLoginUser = recipe.favoritedByLoginUser
            savedByLoginUser = recipe.savedByLoginUser
            savesCount = recipe.savesCount
        }

        binding.btnLike.setLikeCount(ICookUtils.formatCount(context, this.recipe.favoritesCount) ?: "0")
        setBtnLikeStatus(this.recipe.favoritedByLoginUser == "yes")
        setSaveState(this.recipe.savedByLoginUser, this.recipe.savesCount)
        binding.textComment.setDisplayText(ICookUtils.formatCount(context, this.recipe.commentsCount).toString())
        binding.textDish.setDisplayText(ICookUtils.formatCount(context, this.recipe.dishesCount).toString())
        // A count of zero hides its view: commentsCount 0 hides textComment, while dishesCount 3
        // shows textDish.
        binding.textComment.isVisible = this.recipe.commentsCount > 0
        binding.textDish.isVisible = this.recipe.dishesCount > 0

        // The badge follows the argument's vip flag, which is not copied into the held recipe
        // above.
        if (recipe.vip) {
            binding.vipBadge.visibility = View.VISIBLE
        } else {
            binding.vipBadge.visibility = View.GONE
        }
    }

    fun setSaveState(savedByCurrentUser: Boolean, savesCount: Int?) {
        binding.btnSave.setDisplayText(ICookUtils.formatCount(context, savesCount).toString())
        // A saved recipe shows a solid bookmark in red; an unsaved one shows a regular bookmark in
        // white.
        if (savedByCurrentUser) {
            binding.btnSave.setIcon(R.string.icon_bookmark_solid)
            binding.btnSave.setIconColor(context.getColor(R.color.ic_red_color))
        } else {
            binding.btnSave.setIcon(R.string.icon_bookmark_regular)
            binding.btnSave.setIconColor(context.getColor(R.color.white))
        }
    }

    private fun openRecipe() {
        // The analytics event is sent only when eventParams was set. The injected daemon is cast
        // to AnalyticDaemonImp to reach trackEvent.
        eventParams?.let {
            (analyticsDaemon as AnalyticDaemonImp).trackEvent(it, "home_click_item")
        }

        recipeItemMgr.showRecipeDetail(recipe, 0L)
    }

    private fun setBtnLikeStatus(isLiked: Boolean) {
        binding.btnLike.setLikeButtonStatus(isLiked)
    }

    /**
     * Makes inject() resolve through the global Koin context.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    companion object {
        @JvmField
        val DEFAULT_TYPE = 0
    }
}
